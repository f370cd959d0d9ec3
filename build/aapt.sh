#!/usr/bin/env bash
# Unpacks the AARs that Maven copied (their classes into the class paths, their res/ for aapt),
# then makes every R class and the resource package with Debian's aapt.
set -euo pipefail
base=$1
target=$2
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1: folder of .aar files, $2: where their classes go
    mkdir -p "$2"
    for aar in "$1"/*.aar; do
        if [ "$1" != "$target/aars/main" ] && [ -f "$target/aars/main/$(basename "$aar")" ]; then
            continue
        fi
        out="$target/aar-unpacked/$(basename "$aar" .aar)"
        if [ ! -d "$out" ]; then
            mkdir -p "$out"
            unzip -q -o "$aar" -d "$out"
        fi
        for jar in "$out"/classes.jar "$out"/libs/*.jar; do
            if [ -f "$jar" ]; then
                unzip -q -o "$jar" -d "$2" -x 'META-INF/*' 2> /dev/null || true
            fi
        done
    done
}

unpack "$target/aars/main" "$target/classes"
if ls "$target"/aars/test/*.aar > /dev/null 2>&1; then
    unpack "$target/aars/test" "$target/test-classes"
fi

res_args=(-S "$base/src/main/res")
packages="com.eldaza.android.library:com.alrevik.sy.payLib"
for aar in "$target"/aars/main/*.aar; do
    out="$target/aar-unpacked/$(basename "$aar" .aar)"
    if [ -d "$out/res" ]; then
        res_args+=(-S "$out/res")
    fi
    if [ -s "$out/R.txt" ]; then
        pkg=$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
        packages="$packages:$pkg"
    fi
done

mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-crunch \
    -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" \
    "${res_args[@]}" \
    -J "$target/generated-sources/r" \
    --extra-packages "$packages" \
    -F "$target/resources.ap_"
