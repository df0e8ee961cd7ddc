#!/usr/bin/env bash
# Unpacks the aar dependencies (classes into target/classes, res for aapt) and runs aapt once:
# it writes R for the app and for every library, and the resource apk that Robolectric loads.
# The R classes are compiled here, since the first commit's own R.java slices stay out of the build.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/generated-sources/r
res_args=() pkgs=()
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qq -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qq -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*'
    for lib in "$dir"/libs/*.jar; do [ -f "$lib" ] && unzip -qq -o "$lib" -d $T/classes -x 'META-INF/*'; done
    # aapt (v1) does not know <id name="x"/> in values files, nor a format on a framework attr
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} + 2>/dev/null || true
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id \
  -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" -F $T/app.ap_
find $T/generated-sources/r -name R.java > $T/r-sources.txt
javac -nowarn -encoding UTF-8 --release 17 -d $T/classes @$T/r-sources.txt
