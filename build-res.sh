#!/usr/bin/env bash
# Unpacks the androidx AARs into the class path and makes R and the resource table with aapt.
set -euo pipefail
cd "$(dirname "$0")"
out=$1
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/aar-res"
res_args=()
packages=()
for aar in "$out"/aars/*.aar; do
    dir="$out/aar-res/$(basename "$aar" .aar)"
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$out/classes"
    [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$out/generated-sources/r" -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
