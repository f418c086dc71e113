#!/usr/bin/env bash
# Unzips the AARs copied by maven-dependency-plugin onto the class path (main: target/classes,
# test: target/test-classes), then makes R for the app and each AAR package, and the resource
# file that Robolectric reads, with Debian's aapt.
set -euo pipefail
AARS=$1 CLASSES=$2 TEST_CLASSES=$3 R_DIR=$4 APK=$5

unpack_aars() { # $1 = folder of .aar files, $2 = class folder
  mkdir -p "$2"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      # exit 11: nothing left once META-INF is left out
      unzip -qqo "$jar" -x 'META-INF/*' -d "$2" || [ $? -eq 11 ]
    done
  done
}
unpack_aars "$AARS/main" "$CLASSES"
unpack_aars "$AARS/test" "$TEST_CLASSES"

res_args=(-S src/main/res)
pkgs=()
for man in "$AARS"/main/*/AndroidManifest.xml; do
  dir=$(dirname "$man")
  [ -n "$(ls -A "$dir/res" 2>/dev/null)" ] && res_args+=(-S "$dir/res")
  if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$man" | head -1)")
  fi
done

mkdir -p "$R_DIR" "$(dirname "$APK")"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" \
  --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$R_DIR" -F "$APK"
