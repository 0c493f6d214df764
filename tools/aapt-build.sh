#!/usr/bin/env bash
# Called by Maven (antrun, phase generate-sources) after maven-dependency-plugin copied every AAR
# to target/aar-files/{main,test}. For each AAR: unpack it, put classes.jar (+ libs/*.jar) on the
# class path (main -> target/classes, test -> target/test-classes), collect its res/ and package.
# Then one aapt 1 run compiles app res + all library res into target/resources.ap_ and writes
# R.java for the app package and every library package (all from the one merged table).
# Before aapt, tools/gen-pins.py turns the decompiled R$<type>.java tables under src/main/java
# (excluded from compilation) into target/generated-res/pins/values/{public,ids}.xml, which pins
# every resource that the app/AAR res define and a table names to the table's id.
# usage: aapt-build.sh BASEDIR TARGETDIR [EXTRA_R_PACKAGES(a:b:c)]
set -euo pipefail
BASEDIR=$1 TARGET=$2 EXTRA=${3:-}
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
GEN=$TARGET/generated-sources/aapt

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

unz() { # unz ZIP DESTDIR
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

res_args=() pkgs=()
[ -n "$EXTRA" ] && IFS=: read -r -a pkgs <<<"$EXTRA"
for scope in main test; do
  classes=$TARGET/classes; [ "$scope" = test ] && classes=$TARGET/test-classes
  for aar in "$TARGET"/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$TARGET/aar/$scope/$(basename "$aar" .aar)
    rm -rf "$d"; unz "$aar" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unz "$j" "$classes"; done
    [ "$scope" = main ] || continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # aapt 1 fixups for AGP-built AARs: <id name=x/> is aapt2-only syntax; a format= on an
      # android: attr inside <declare-styleable> counts as a redefinition for aapt 1.
      find "$d/res" -path '*/values*/*.xml' -exec sed -E -i \
        -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
      # aapt 1 rejects a forward reference @id/x to an id that is only created later by @+id/x in the
      # same file (aapt2 accepts it; e.g. material 1.4.0 material_clock_period_toggle.xml): use @+id everywhere.
      find "$d/res" -name '*.xml' ! -path '*/values*/*' -exec sed -E -i \
        -e 's#"@id/#"@+id/#g' {} +
      res_args+=(-S "$d/res")
    fi
    if [ -s "$d/R.txt" ]; then   # the library's code uses R: generate <package>.R
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
      [ -n "$p" ] && pkgs+=("$p")
    fi
  done
done
lib_res=()
for a in "${res_args[@]}"; do [ "$a" = -S ] || lib_res+=("$a"); done
PINS=$TARGET/generated-res/pins
rm -rf "$PINS"
python3 "$BASEDIR/tools/gen-pins.py" "$BASEDIR/src/main/java" "$PINS" "$BASEDIR/src/main/res" "${lib_res[@]}"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

assets=(); [ -d "$BASEDIR/src/main/assets" ] && assets=(-A "$BASEDIR/src/main/assets")
rm -rf "$GEN"; mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay \
  -M "$BASEDIR/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
  -S "$BASEDIR/src/main/res" -S "$PINS" "${res_args[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -J "$GEN" -F "$TARGET/resources.ap_"
