#!/bin/bash
# Installs Debian's aapt2 and the API 29 framework resources that tools/aapt.sh links against, where missing.
set -euo pipefail
if ! command -v aapt2 >/dev/null || [[ ! -f /usr/share/android-framework-res/framework-res.apk ]]; then
  SUDO=; [[ $(id -u) == 0 ]] || SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
fi
