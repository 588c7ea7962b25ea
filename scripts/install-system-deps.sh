#!/bin/sh
# The only step outside the poms: Debian's aapt v1, the API 29 framework-res.apk it links
# against, and unzip (the poms' antrun step unzips each .aar with it).
set -e
if command -v aapt >/dev/null 2>&1 && [ -f /usr/share/android-framework-res/framework-res.apk ] \
   && command -v unzip >/dev/null 2>&1; then
  exit 0
fi
export DEBIAN_FRONTEND=noninteractive
apt-get update -qq
apt-get install -y -qq aapt android-framework-res unzip >/dev/null
