#!/bin/bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied into
# target/aars, puts their classes on the class paths, makes R with aapt and tells Robolectric
# where the manifest and the resource package are.
set -euo pipefail
root=$(pwd)
target=$root/target
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack <aar folder> <classes folder>
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        dir=$target/aar/$(basename "$aar" .aar)
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
        done
    done
    rm -rf "$2/META-INF"
}
unpack "$target/aars/main" "$target/classes"
unpack "$target/aars/test" "$target/test-classes"

packages=()
resources=()
for aar in "$target"/aars/main/*.aar; do
    dir=$target/aar/$(basename "$aar" .aar)
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    [ -d "$dir/res" ] && resources+=(-S "$dir/res")
done
packages+=(torvelix.bricksimple.com.torvelix)

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -M src/main/AndroidManifest.xml -S src/main/res "${resources[@]}" -A src/main/assets \
    -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_"

config=$target/test-classes/com/android/tools
mkdir -p "$config"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' \
    "$root/src/main/AndroidManifest.xml" "$target/resources.ap_" > "$config/test_config.properties"
