#!/usr/bin/env bash
# Links the sources that the build compiles into $2: every file under src/main/java and stubs/java
# except those listed in build/excluded-sources.txt (paths from the repository root; '#' starts a
# comment). Then builds stubs/native into libtryjmealmk.so under $2/../native.
set -euo pipefail
root=$1 out=$2
excluded=$(sed 's/#.*//; s/[[:space:]]*$//; /^$/d' "$root/build/excluded-sources.txt")
while read -r path; do
  [ -z "$path" ] || [ -e "$root/$path" ] || { echo "excluded-sources.txt: no file $path" >&2; exit 1; }
done <<< "$excluded"
rm -rf "$out" && mkdir -p "$out"
cd "$root"
find src/main/java stubs/java -type f \( -name '*.java' -o -name '*.kt' \) | sort \
  | grep -vxF -f <(printf '%s\n' "$excluded" | grep . || echo /) \
  | while read -r path; do
      mkdir -p "$out/$(dirname "$path")"
      ln -s "$root/$path" "$out/$path"
    done
native="$out/../native"
mkdir -p "$native"
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
  -o "$native/libtryjmealmk.so" "$root"/stubs/native/*.c
