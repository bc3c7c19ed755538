#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars: their classes go to target/classes (the test-only
# ones to target/test-aar-classes). Then makes R (the app's and each AAR's) and the resource package
# from src/main/res and every AAR's res/.
set -euo pipefail
target=$1; framework=$2
cd "$(dirname "$0")/.."
args=(); packages=()
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r"
for file in "$target"/aars/*.aar; do
  name=$(basename "$file" .aar); dir="$target/aar/$name"
  rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$file" -d "$dir"
  case "$name" in
    monitor|espresso-idling-resource) unzip -q -o "$dir/classes.jar" -d "$target/test-aar-classes" ;;
    *) unzip -q -o "$dir/classes.jar" -d "$target/classes" -x 'META-INF/*' ;;
  esac
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages+=("$pkg")
done
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -I "$framework" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$target/generated-sources/r" -F "$target/app.ap_"
