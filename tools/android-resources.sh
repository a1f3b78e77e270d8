#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes (where javac
# and surefire see them), their resources are linked with the app's by Debian's aapt into the R
# classes (target/generated-sources/r) and the resource package Robolectric loads
# (target/resources.ap_).
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
# unzip exits 1 on a warning (an empty jar) and 11 when the META-INF exclusion matches nothing.
unpack() { unzip -qq -o "$1" -d "$2" -x 'META-INF/*' || { rc=$?; [ $rc -eq 1 ] || [ $rc -eq 11 ]; }; }
res=()
packages=()
for aar in "$out"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$out/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      if [ -f "$jar" ]; then unpack "$jar" "$out/classes"; fi
    done
  fi
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$package" ] && [ -d "$dir/res" -o -f "$dir/R.txt" ] && packages+=("$package")
done
# The lighting scene module's classes read their resources through an R of their own package.
extra=$(printf "%s\n" "${packages[@]}" com.tuya.smart.scene.lighting | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay \
  -J "$out/generated-sources/r" \
  -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" \
  -A src/main/assets \
  --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -F "$out/resources.ap_"
