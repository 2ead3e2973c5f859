#!/bin/sh
# One-time machine setup (Debian 12, as root): aapt2 10, framework-res.apk (API 29) and unzip for
# android-res.sh; ffmpeg/ffprobe for the ffmpeg-kit stand-in in stubs/.
set -e
if ! command -v aapt2 >/dev/null || ! command -v unzip >/dev/null || ! command -v ffmpeg >/dev/null ||
   [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res unzip ffmpeg >/dev/null
fi
