#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (it puts none on a class path): their classes.jar goes into the
# build output. Then links the app's res/ with the res/ of every library AAR in one aapt run, so that
# the app and each library get an R with the same ids, and writes the resource APK and the config
# Robolectric loads. Run by Maven (generate-sources).
set -euo pipefail
cd "$(dirname "$0")"
framework=/usr/share/android-framework-res/framework-res.apk
gen=target/generated-sources/r
apk=target/app/resources.ap_
mkdir -p target/test-classes/com/android/tools
cat > target/test-classes/com/android/tools/test_config.properties <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$apk
android_custom_package=com.video.status.music.photo.effects.maker.editing
CONFIG

# Nothing to do when no input changed since the last link.
if [ -f "$apk" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml target/aar-files \
        target/test-aar-files link-resources.sh -newer "$apk" | head -n 1)" ]; then
    exit 0
fi
rm -rf "$gen" target/aar target/test-aar
mkdir -p "$gen" target/app target/classes

unpack() { # $1: folder of .aar files, $2: where they are unpacked, $3: where their classes go
    for aar in "$1"/*.aar; do
        [ -e "$aar" ] || continue
        dir=$2/$(basename "$aar" .aar)
        mkdir -p "$dir" && (cd "$dir" && jar xf "$OLDPWD/$aar")
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -e "$jar" ]; then (cd "$3" && jar xf "$OLDPWD/$jar"); fi
        done
    done
}
unpack target/aar-files target/aar target/classes
unpack target/test-aar-files target/test-aar target/test-classes
# Debian's aapt predates the <id name="…"/> shorthand that some libraries use.
sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' target/aar/*/res/values*/*.xml

res_args=(-S src/main/res)
packages=()
for lib in target/aar/*/; do
    if [ -d "$lib/res" ] && [ -n "$(ls -A "$lib/res")" ]; then
        res_args+=(-S "$lib/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets \
    -I "$framework" -J "$gen" -F "$apk" ${extra:+--extra-packages "$extra"}
