#!/bin/bash
# Compiles the resources with Debian's aapt into R (package $1) and target/resources.ap_, and
# tells Robolectric where they are. Usage: aapt.sh <R package> [extra R packages, ':'-joined]
set -euo pipefail
cd "$(dirname "$0")"
t=$PWD/target
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res=() extra=${2:-}
[ -d src/main/res ] && res+=(-S src/main/res)
for d in ../aar/target/aar/*/; do
  [ -d "$d/res" ] || continue
  res+=(-S "$d/res")
  extra+=:$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)
done
aapt package -f -m --auto-add-overlay --custom-package "$1" --extra-packages "${extra#:}" \
  -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=%s\n' \
  "$t/resources.ap_" "$PWD/src/main/AndroidManifest.xml" "$1" \
  > "$t/test-classes/com/android/tools/test_config.properties"
