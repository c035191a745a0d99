#!/usr/bin/env bash
# Unpacks every AAR that Maven copied into target/aar (their classes go to target/classes, where javac and
# surefire see them) and runs Debian's aapt over the app's res and the AARs' res: it writes R for the app and
# for each AAR package into target/generated-sources/r, and the resources apk Robolectric loads (target/app.ap_).
# The test AARs that Maven copies into target/aar-test go to target/test-classes.
set -euo pipefail
cd "$(dirname "$0")/.."
t=${1:-target}
mkdir -p "$t/classes" "$t/generated-sources/r"
res_args=() packages=()
for aar in "$t"/aar/*.aar; do
  d="${aar%.aar}"
  if [ ! -f "$d/.unpacked" ]; then
    mkdir -p "$d"
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qo "$jar" -d "$t/classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
    done
    touch "$d/.unpacked"
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
# Robolectric's own AARs (androidx.test) only serve the tests.
mkdir -p "$t/test-classes"
for aar in "$t"/aar-test/*.aar; do
  [ -f "$aar" ] || continue
  unzip -p "$aar" classes.jar > "$t/aar-test/classes.jar"
  unzip -qo "$t/aar-test/classes.jar" -d "$t/test-classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" \
  -J "$t/generated-sources/r" -F "$t/app.ap_"
