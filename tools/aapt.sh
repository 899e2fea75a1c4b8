#!/bin/bash
# Unpacks the AARs that aars.xml copied to target/aar, then links src/main/res with the unpacked AARs' res (Debian's aapt2, against the API 29 framework) into
# target/aapt/resources.ap_ (read by Robolectric) and writes an R class for the app's and each library's package.
set -euo pipefail
cd "$(dirname "$0")/.."
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PACKAGES=com.wb.baselib:com.soldetec.www.module_main:com.soldetec.www.module_course:com.soldetec.www.module_public:com.soldetec.www.module_usering:com.soldetec.www.module_testing:com.soldetec.www.module_clazz:com.soldetec.www.moduel_order:com.soldetec.www.module_count:com.soldetec.www.model_analysis:com.soldetec.www.module_dotesting:com.baijiayun.live.ui:com.baijiayun.liveuibase
out=target/aapt; gen=target/generated-sources/r
rm -rf "$out" "$gen"; mkdir -p "$out/flat" "$gen"
links=() packages=$APP_PACKAGES
for file in target/aar/*.aar; do
  name=$(basename "$file" .aar) aar=target/aar/$(basename "$file" .aar)
  rm -rf "$aar"; mkdir -p "$aar"; (cd "$aar" && jar xf "../$name.aar")
  [[ $name == monitor ]] && continue
  packages+=":$(grep -o 'package="[^"]*"' "$aar/AndroidManifest.xml" | cut -d'"' -f2)"
  [[ -d $aar/res ]] || continue
  aapt2 compile --dir "$aar/res" -o "$out/flat/$name.zip"
  links+=(-R "$out/flat/$name.zip")
done
aapt2 compile --dir src/main/res -o "$out/flat/app.zip"
aapt2 link -o "$out/resources.ap_" -I "$FRAMEWORK" --manifest src/main/AndroidManifest.xml \
  "${links[@]}" -R "$out/flat/app.zip" --auto-add-overlay --java "$gen" --extra-packages "$packages"
