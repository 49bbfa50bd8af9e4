#!/usr/bin/env bash
# Installs from Debian what the build and the tests need, where it is missing: aapt (links the
# resources), framework-res.apk (the Android resources aapt links against) and ffmpeg (the FFmpeg
# stand-in runs it).
set -euo pipefail
missing=()
command -v aapt >/dev/null || missing+=(aapt)
[ -f /usr/share/android-framework-res/framework-res.apk ] || missing+=(android-framework-res)
command -v ffmpeg >/dev/null || missing+=(ffmpeg)
if [ ${#missing[@]} -gt 0 ]; then
    sudo=""; [ "$(id -u)" = 0 ] || sudo=sudo
    $sudo apt-get update -q && $sudo apt-get install -y -q "${missing[@]}"
fi
