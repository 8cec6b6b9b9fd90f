#!/bin/bash
# Generates R.java (app + every AAR package) and a resource APK with Debian's aapt (v1),
# plus the test_config.properties Robolectric reads to find the merged manifest/resources.
# Usage: aapt-gen.sh <basedir> <aars-dir> <framework-res.apk> <app-package> <build-dir> [stub-backend-port]
set -euo pipefail
BASE=$1; AARS=$2; FRAMEWORK=$3; PKG=$4; T=$5
GEN=$T/generated-sources/r
RESAPK=$T/resources.ap_
CFG=$T/generated-test-resources/com/android/tools
rm -rf "$GEN" "$CFG"; mkdir -p "$GEN" "$CFG"

# AGP-built AAR values use syntax aapt v1 rejects; normalise the (throw-away, unpacked) copies:
#  <id name="x"/>                               -> <item type="id" name="x"/>
#  <attr format="f" name="android:x"/> (in styleables) -> <attr name="android:x"/>
fix_values() {
  find "$1" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
    -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  # aapt v1 resolves ids in document order: forward refs (@id/x before @+id/x) fail. @+id/ everywhere fixes it.
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i -e 's#"@id/#"@+id/#g'
}

# aapt v1 has no 'navigation' resource type: compile res/navigation*/ as res/xml*/
# (rewriting @navigation/ refs) and add an R.navigation alias class afterwards.
APPRES=$T/res-app
rm -rf "$APPRES"; mkdir -p "$APPRES"
cp -r "$BASE/src/main/res/." "$APPRES/"
[ -n "${6:-}" ] && sed -i "s#http://127.0.0.1:8089/#http://127.0.0.1:$6/#" "$APPRES/values/config.xml"
navnames=()
for nd in "$APPRES"/navigation*; do
  [ -d "$nd" ] || continue
  xd="$APPRES/xml${nd##*/navigation}"; mkdir -p "$xd"
  for f in "$nd"/*.xml; do
    n=$(basename "$f" .xml)
    [ -e "$xd/$n.xml" ] && { echo "res/xml/$n.xml clashes with res/navigation/$n.xml" >&2; exit 1; }
    mv "$f" "$xd/"; navnames+=("$n")
  done
  rmdir "$nd"
done
if [ ${#navnames[@]} -gt 0 ]; then
  grep -rl --include='*.xml' '@navigation/' "$APPRES" | xargs -r sed -i 's#@navigation/#@xml/#g' || true
fi
fix_values "$APPRES"
resargs=(-S "$APPRES")
pkgs=()
for d in $(ls -d "$AARS"/*/ 2>/dev/null | sort); do
  d=${d%/}
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then fix_values "$d/res"; resargs+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | sed 's/package="\(.*\)"/\1/')
    # only packages that ship resources need an R class; emit for all with R.txt or res
    if [ -n "$p" ] && [ "$p" != "$PKG" ]; then pkgs+=("$p"); fi
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  "${resargs[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  --extra-packages "$extra" \
  -J "$GEN" -F "$RESAPK"

if [ ${#navnames[@]} -gt 0 ]; then
  RJ="$GEN/$(echo "$PKG" | tr . /)/R.java"
  nav="    public static final class navigation {"
  for n in $(printf '%s\n' "${navnames[@]}" | sort -u); do
    v=$(awk -v n="$n" '/public static final class xml/{x=1} x && $0 ~ "int "n"=" {sub(/.*=/,""); sub(/;.*/,""); print; exit}' "$RJ")
    nav="$nav\n        public static int $n=$v;"
  done
  nav="$nav\n    }"
  # insert before the final closing brace of R
  sed -i '$d' "$RJ"; printf '%b\n}\n' "$nav" >> "$RJ"
fi

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_resources=$APPRES
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$RESAPK
android_custom_package=$PKG
PROPS
echo "aapt: $(( ${#resargs[@]} / 2 )) res dirs, $(echo "$extra" | tr ':' '\n' | wc -l) extra packages"
