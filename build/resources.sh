#!/usr/bin/env bash
# Makes the app's resources with Debian's aapt2: compiles each AAR's res/ (from $2) and src/main/res,
# links them against the API framework-res.apk with src/main/AndroidManifest.xml into
# $3/resources.ap_, writes R.java for the app and for every AAR package into
# $3/generated-sources/r, and points Robolectric at the result (test_config.properties).
set -euo pipefail
root=$1 aars=$2 target=$3
framework=/usr/share/android-framework-res/framework-res.apk
compiled="$target/res-compiled"
gen="$target/generated-sources/r"
mkdir -p "$compiled" && rm -rf "$gen" && mkdir -p "$gen"
overlays=() packages=()
for dir in "$aars"/*/; do
  name=$(basename "$dir")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
  [ -d "$dir/res" ] || continue
  zip="$compiled/$name.zip"
  [ -f "$zip" ] || aapt2 compile --dir "$dir/res" -o "$zip"
  overlays+=(-R "$zip")
done
rm -f "$compiled/app.zip"
aapt2 compile --dir "$root/src/main/res" -o "$compiled/app.zip"
stable=()
[ -s "$root/build/stable-ids.txt" ] && stable=(--stable-ids "$root/build/stable-ids.txt")
aapt2 link -o "$target/resources.ap_" -I "$framework" --manifest "$root/src/main/AndroidManifest.xml" -A "$root/src/main/assets" \
  "${overlays[@]}" -R "$compiled/app.zip" --auto-add-overlay "${stable[@]}" \
  --java "$gen" --custom-package com.lorsatix.cardplus.tw \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
# The generated R.java files carry a javadoc comment on every field: drop the comments.
find "$gen" -name R.java -print0 | xargs -0 perl -0pi -e 's{/\*\*.*?\*/\s*}{}gs'
config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.lorsatix.cardplus.tw
PROPS
