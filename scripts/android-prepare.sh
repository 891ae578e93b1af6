#!/bin/bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after
# dependency:copy-dependencies has put every resolved AAR in target/aar-files/.
#  1. unpacks each AAR into target/aar/<name>/ and its classes.jar (+ libs/*.jar)
#     into target/classes, so kotlinc, javac and surefire all see them;
#  2. drops what Debian's aapt (v10, aapt1, API 29 framework) cannot link:
#     res/*-v31+ folders and android:lStar (an API 31 attribute);
#  3. copies src/main/java into target/app-src, less the files named in build-excluded.txt
#     (the one list both kotlinc and javac honour);
#  4. runs aapt: R.java for the app package and, via --extra-packages, for every
#     library package with resources, plus target/app.ap_ (resources.arsc +
#     compiled XML + manifest) that Robolectric loads (test_config.properties).
set -euo pipefail
exec </dev/null
base=${1:?basedir}; out=${2:?builddir}
fw=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$fw" ] || { echo "need: apt-get install -y aapt android-framework-res unzip" >&2; exit 1; }

rm -rf "$out/aar" "$out/generated-sources/r" "$out/app-src"
cp -r "$base/src/main/java" "$out/app-src"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$base/build-excluded.txt" | { grep -v '^$' || true; } | while read -r f; do rm -f "$out/app-src/$f"; done
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r"
libres=(); pkgs=()
for f in "$out"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d="$out/aar/$n"
  unzip -qo "$f" -d "$d" 'classes.jar' 'libs/*' 'AndroidManifest.xml' 'R.txt' 'res/*' 'assets/*' 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] && { unzip -qo "$j" -d "$out/classes" || [ $? -eq 11 ]; }   # 11: empty jar
  done
  if [ -d "$d/res" ]; then
    # aapt1 knows API <= 29 only: remove -v31 and later resource folders ...
    find "$d/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[1-9]|[4-9][0-9])(-.*)?$' -exec rm -rf {} +
    # ... and aapt2-only syntax: <macro> (inline each @macro/x, drop the definitions),
    # <id name=>, format= on android: attrs in styleables, <dimen>30%</dimen>, android:lStar (API 31)
    sed -n -E 's#^[[:space:]]*<macro name="([^"]+)">([^<]*)</macro>[[:space:]]*$#s|@macro/\1([<"])|\2\\1|g#p' \
      /dev/null $(find "$d/res" -path '*/values*' -name '*.xml') > "$d/macros.sed"
    find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E -f "$d/macros.sed" \
      -e '/<macro name=/d' \
      -e 's/<id name="/<item type="id" name="/g' \
      -e 's/<attr format="[^"]*" name="android:/<attr name="android:/g' \
      -e 's#<dimen name="([^"]+)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' \
      -e '/<attr name="android:lStar"\/>/d' -e 's/ android:lStar="[^"]*"//g'
    # aapt1 wants an id defined before "@id/x" is used: make such uses "@+id/x" outside values/
    find "$d/res" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r sed -i 's|="@id/|="@+id/|g'
    libres+=("$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done

args=(package -f -m --auto-add-overlay --no-version-vectors
      -M "$base/src/main/AndroidManifest.xml" -I "$fw"
      -J "$out/generated-sources/r" -F "$out/app.ap_" -S "$base/src/main/res")
# -S order = precedence (first wins): app, then material, appcompat, then the rest
for r in "${libres[@]}"; do case $r in *material*) args+=(-S "$r");; esac; done
for r in "${libres[@]}"; do case $r in *appcompat*) args+=(-S "$r");; esac; done
for r in "${libres[@]}"; do case $r in *material*|*appcompat*) ;; *) args+=(-S "$r");; esac; done
[ -d "$base/src/main/assets" ] && args+=(-A "$base/src/main/assets")
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
[ -n "$extra" ] && args+=(--extra-packages "$extra")
aapt "${args[@]}"

# core's ColorStateListInflaterCompat reads R.styleable.ColorStateListItem_android_lStar,
# gone with the stripped attr: alias it to the app-namespace lStar index.
{ grep -rlZ 'ColorStateListItem_lStar' "$out/generated-sources/r" || true; } | xargs -0 -r sed -i -E \
  's/^([[:space:]]*)public static (final )?int ColorStateListItem_lStar *= *([0-9]+);/&\n\1public static \2int ColorStateListItem_android_lStar = \3;/'
n_aars=$(ls "$out/aar-files" | wc -l)
rm -rf "$out/aar-files"   # copy-dependencies refills it on every build: no stale versions pile up
echo "android-prepare: $n_aars AARs, R for ${#pkgs[@]} library packages, $(stat -c %s "$out/app.ap_") bytes app.ap_"
