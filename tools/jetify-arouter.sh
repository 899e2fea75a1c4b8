#!/bin/bash
# The app's fragments are AndroidX ones. arouter-compiler 1.5.2 knows a fragment route only as android.app.Fragment or
# android.support.v4.app.Fragment (an Android build's Jetifier rewrites the latter to AndroidX in the processor); this
# does that rewrite here: target/aar/arouter-compiler-androidx.jar, installed by aars.xml and run by app.xml.
set -euo pipefail
cd "$(dirname "$0")/../target/aar"
rm -rf jetify; mkdir jetify
cp arouter-compiler.jar arouter-compiler-androidx.jar
classes="com/alibaba/android/arouter/compiler/utils/Consts.class com/alibaba/android/arouter/compiler/processor/RouteProcessor.class"
(cd jetify && jar xf ../arouter-compiler.jar $classes)
for class in $classes; do
  # the constant's length (0x1f, 31 bytes) and text become those of the AndroidX name (0x1e, 30 bytes)
  perl -pi -e 's/\x00\x1fandroid\.support\.v4\.app\.Fragment/\x00\x1eandroidx.fragment.app.Fragment/' jetify/$class
  grep -q androidx.fragment.app.Fragment jetify/$class
done
(cd jetify && jar uf ../arouter-compiler-androidx.jar $classes)
