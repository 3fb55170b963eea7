#!/usr/bin/env bash
# Unpacks every AAR in $1/aars: its classes.jar and libs/*.jar into $1/classes, and its res/ and
# AndroidManifest.xml into $1/aar/<name>/ for build/resources.sh.
set -euo pipefail
target=$1
mkdir -p "$target/classes" "$target/aar"
for aar in "$target"/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  rm -rf "$dir" && mkdir -p "$dir"
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$target/classes"
    # Kotlin finds a library's top-level functions through its META-INF/*.kotlin_module.
    [ -f "$jar" ] && { unzip -qo "$jar" 'META-INF/*.kotlin_module' -d "$target/classes" 2>/dev/null || true; }
  done
  rm -f "$dir"/classes.jar && rm -rf "$dir"/libs
done
