#!/usr/bin/env bash
# Makes the AARs that Maven copied into target/aars/{main,test} usable by javac and
# Robolectric, and compiles the Android resources with Debian's aapt (v1):
#  - unpacks each AAR's classes.jar and libs/*.jar into target/classes (test-only
#    AARs, e.g. androidx.test:monitor, into target/test-classes);
#  - runs aapt over the app's res + every AAR's res, writing R.java for the app
#    and for every library package (target/generated-sources/aapt) and the
#    resources apk target/android/resources.ap_;
#  - writes com/android/tools/test_config.properties for Robolectric.
# Run by exec-maven-plugin in generate-sources (see pom.xml):
#   android-resources.sh BASEDIR BUILDDIR APP_PACKAGE MIN_SDK TARGET_SDK
# Needs: apt-get install -y aapt android-framework-res unzip (and python3, for tools/jetify.py)
set -euo pipefail
BASE=$1 OUT=$2 PKG=$3 MIN_SDK=$4 TARGET_SDK=$5
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
W=$OUT/android                      # work dir: unpacked AARs, resources.ap_
GEN=$OUT/generated-sources/aapt     # R.java of the app and of every library package

for tool in aapt unzip; do
  command -v "$tool" >/dev/null || { echo "error: $tool not found (apt-get install -y aapt android-framework-res unzip)" >&2; exit 1; }
done
[ -f "$FRAMEWORK" ] || { echo "error: $FRAMEWORK missing (apt-get install -y android-framework-res)" >&2; exit 1; }

# Up to date? Inputs: the set of AARs, this script, the pom, the manifest, res/, assets/
STAMP=$W/.stamp AARS_NOW=$(cd "$OUT/aars" && ls -l -- */*.aar 2>/dev/null | awk '{print $5, $NF}')
if [ -f "$STAMP" ] && [ -d "$GEN" ] && [ "$AARS_NOW" = "$(cat "$W/.aars" 2>/dev/null)" ] &&
   [ -z "$(find "$0" "$BASE/tools/jetify.py" "$BASE/pom.xml" "$MANIFEST" "$BASE/src/main/res" "$BASE/src/main/assets" \
           -newer "$STAMP" 2>/dev/null | head -1)" ]; then
  echo "android resources up to date"; exit 0
fi
# forget the classes unpacked last time (an AAR may have changed version)
for scope in classes test-classes; do
  if [ -f "$W/unpacked-$scope.txt" ]; then
    (cd "$OUT/$scope" && xargs -r -d '\n' rm -f < "$W/unpacked-$scope.txt")
  fi
done
rm -rf "$W" "$GEN"; mkdir -p "$W/aar" "$W/assets" "$GEN" "$OUT/classes" "$OUT/test-classes"

# aapt v1 + an API 29 framework-res reject some things aapt2-era resources use:
#  - res folders for API 30+ (values-v31 etc.: they name framework resources
#    that API 29 lacks) -> dropped
#  - a forward reference @id/x to an id declared later -> @+id/x
#  - <id name="x"/> -> <item type="id" name="x"/>
#  - a format on a framework attr inside a declare-styleable -> dropped
#  - <dimen name="x">30%</dimen> (material 1.6) -> <item type="dimen" format="fraction">
fix_res() {
  find "$1" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
  find "$1" -path '*/values*' -prune -o -name '*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e '/<attr [^>]*name="android:/ s/ format="[^"]*"//' \
    -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g'
}

res_args=() pkgs=()
# unpack AARs of one scope; their classes go to the given class output folder
unpack() { # aar_folder classes_folder
  local aar name d j pkg
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    # the test copy holds every AAR; keep only those that are test-only
    if [ "$2" = "$OUT/test-classes" ] && [ -e "$OUT/aars/main/$(basename "$aar")" ]; then continue; fi
    name=$(basename "$aar" .aar); d=$W/aar/$name
    mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then
        unzip -q -o "$j" -d "$2"
        unzip -Z1 "$j" | grep -v '/$' >> "$W/unpacked-$(basename "$2").txt" || true
        # material-calendarview 1.4.3 still names the old support library: point it at androidx
        case $name in *material-calendarview*)
          unzip -Z1 "$j" | grep '\.class$' | sed "s#^#$2/#" | xargs -r -d '\n' python3 "$BASE/tools/jetify.py" ;;
        esac
      fi
    done
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    # a library needs its own R class if it has resources or an R.txt (its code
    # may use R fields of its dependencies through its own package's R)
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      fix_res "$d/res"
      res_args+=(-S "$d/res")
    fi
    if [ -n "$pkg" ] && { [ -s "$d/R.txt" ] || [ -d "$d/res" ]; }; then pkgs+=("$pkg"); fi
    if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$W/assets/"; fi
  done
}
unpack "$OUT/aars/main" "$OUT/classes"
unpack "$OUT/aars/test" "$OUT/test-classes"
if [ -d "$BASE/src/main/assets" ]; then cp -r "$BASE/src/main/assets/." "$W/assets/"; fi
# the app's own res goes through the same rewrite, on a copy
cp -r "$BASE/src/main/res" "$W/app-res"; fix_res "$W/app-res"

extra=$(printf '%s\n' "${pkgs[@]}" | grep -vx "$PKG" | sort -u | paste -sd: -)
# -S order = priority: the app's res first, then the libraries'
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" -I "$FRAMEWORK" \
  -S "$W/app-res" "${res_args[@]}" \
  -A "$W/assets" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  --custom-package "$PKG" --extra-packages "$extra" \
  -J "$GEN" -F "$W/resources.ap_"

# Robolectric reads this (the file the Android Gradle plugin writes for unit tests);
# 4.18.1 reads only these three keys: assets come from the .ap_ (aapt -A above)
mkdir -p "$OUT/test-classes/com/android/tools"
cat > "$OUT/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$W/resources.ap_
android_merged_manifest=$MANIFEST
android_custom_package=$PKG
EOF
echo "$AARS_NOW" > "$W/.aars"; touch "$STAMP"
echo "android resources: $(echo "$extra" | tr ':' '\n' | wc -l) library packages, $W/resources.ap_"
