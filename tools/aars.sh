#!/usr/bin/env bash
# Unpacks the AAR dependencies (copied by maven-dependency-plugin) onto the class paths and
# runs aapt once over the app's and the AARs' resources: R.java and target/resources.ap_.
set -euo pipefail
T=target
rm -rf "$T/aars/x" && mkdir -p "$T/aars/x" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
res=() pkgs=()
for aar in "$T"/aars/all/*.aar; do
  name=$(basename "$aar" .aar); dir="$T/aars/x/$name"; out="$T/test-classes"
  [ -f "$T/aars/main/$name.aar" ] && out="$T/classes"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$out" -x 'META-INF/*'
  done
  if [ "$out" = "$T/classes" ] && [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$T/generated-sources/r" -F "$T/resources.ap_"
