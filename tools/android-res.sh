#!/usr/bin/env bash
# Build step (called by Maven in generate-sources): unpacks the AARs that Maven copied, puts their classes on
# the class path, patches their res for Debian's aapt 1 and generates R with aapt.
#   $1 = project base dir, $2 = build directory
set -euo pipefail
base=$1; out=$2
fw=/usr/share/android-framework-res/framework-res.apk
x=$out/aar-x
mkdir -p "$x" "$out/classes" "$out/generated-sources/r" "$out/assets"
for aar in $(find "$out/aar" -name '*.aar' | sort); do
  d=$x/$(basename "$aar" .aar)
  [ -f "$d/.done" ] && continue
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$out/classes"
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$out/classes"; done
  if [ -d "$d/res" ]; then
    rm -rf "$d"/res/*-v3[1-6]
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" name="\1" format="fraction">\2</item>#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
  fi
  touch "$d/.done"
done
args=(); pkgs=()
for d in "$x"/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$fw" \
  -S "$base/src/main/res" "${args[@]}" -A "$out/assets" -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" --extra-packages "$extra"
