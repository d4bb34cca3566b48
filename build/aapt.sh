#!/bin/bash
# Run by exec-maven-plugin in generate-sources (cwd = project dir), after
# dependency:copy-dependencies put every AAR into target/aar.
#  - unzips each AAR; its classes.jar (+ libs/*.jar) go into target/classes
#  - aapt1 links app res + all library res into target/resources.ap_ (Robolectric's resource apk)
#    and writes R.java for the app and every library package into target/generated-sources/aapt
#  - the generated app R is checked against the committed one, then deleted
set -euo pipefail
APP_PKG=com.jalnerel.ekeys
T=target
GEN=$T/generated-sources/aapt
rm -rf "$T/aar-x" "$GEN"; mkdir -p "$T/aar-x" "$GEN" "$T/classes"
RES=(); PKGS=()
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*' 2>/dev/null; done
  if [ -d "$d/res" ]; then
    # aapt1 vs newer AAR values: <id name=x/> short form; format= on android: attrs in a declare-styleable
    find "$d/res" -path '*/values*/*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)" */>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#<attr name="\(android:[^"]*\)" format="[^"]*"#<attr name="\1"#g' {} +
    # aapt1 can't forward-reference an id declared later in a layout: make every "@id/ an "@+id/
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    RES+=(-S "$d/res")
  fi
  if [ -s "$d/R.txt" ]; then
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$EXTRA" -J "$GEN" -F "$T/resources.ap_"
# each resource of the committed R that exists must keep its id (res/values/public.xml pins them);
# those that no job uses have no resource and are skipped
fields() { awk '/static final class/{c=$5} /static final int [A-Za-z_0-9]+ *= *0x/{gsub(/[ ;]/,"");sub(/publicstaticfinalint/,"");print c"."$0}' "$1"; }
APP_R="$GEN/${APP_PKG//.//}/R.java"
BAD=$(awk -F= 'NR==FNR{id[$1]=$2; next} ($1 in id) && id[$1]!=$2' <(fields "$APP_R") <(fields "src/main/java/${APP_PKG//.//}/R.java"))
if [ -n "$BAD" ]; then echo "committed R.java disagrees with aapt ids (fix res/values/public.xml):" >&2; echo "$BAD" >&2; exit 1; fi
rm "$APP_R"
