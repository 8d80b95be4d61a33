#!/bin/bash
# Resource step of the Maven build, with Debian's aapt.
#   main: unpacks the AARs that Maven copied to target/aars (their classes onto target/classes)
#         and makes R for teldavo.citnavigationlib and the AARs' packages from src/main/res.
#   test: makes R and the resource package that Robolectric reads from src/main/res,
#         src/test/res and example/res, and the test_config.properties that points to them.
set -e
cd "$(dirname "$0")"
T=target
res=()
pkgs=()
for aar in $T/aars/*.aar; do
    d=$T/aar/$(basename "$aar" .aar)
    if [ "$1" = main ]; then
        rm -rf "$d" && mkdir -p "$d"
        unzip -q -o "$aar" -d "$d"
        unzip -q -o "$d/classes.jar" -d $T/classes
    fi
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
args=(package -f -m --auto-add-overlay --non-constant-id --extra-packages "$extra"
      -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk)
if [ "$1" = main ]; then
    mkdir -p $T/generated-sources/r
    aapt "${args[@]}" -S src/main/res "${res[@]}" -J $T/generated-sources/r
else
    mkdir -p $T/generated-test-sources/r $T/test-classes/com/android/tools
    aapt "${args[@]}" -S src/test/res -S example/res -S src/main/res "${res[@]}" \
        -J $T/generated-test-sources/r -F $T/resources.ap_
    printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
        "$PWD/$T/resources.ap_" "$PWD/src/main/AndroidManifest.xml" teldavo.citnavigationlib \
        > $T/test-classes/com/android/tools/test_config.properties
fi
