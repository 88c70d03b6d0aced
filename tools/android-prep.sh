#!/bin/bash
# Run by exec-maven-plugin in generate-sources. Needs bash, unzip, perl, javac and Debian's aapt.
#  1. unpacks every aar listed by maven-dependency-plugin:build-classpath into <work>/<name>/
#  2. merges each aar's classes.jar + libs/*.jar into target/classes (already on every classpath)
#  3. aapt: one resource table for src/main/res + all aar res (and src/main/assets) -> resource APK + R.txt
#  4. R.java per package (app, each aar package, each package whose R the sources name), compiled by javac into target/classes
#  5. com/android/tools/test_config.properties so Robolectric loads that resource APK
# Args: aarList work classesDir manifest resDir frameworkJar genDir apkOut testResDir sourcesDir
set -euo pipefail
LIST=$1 WORK=$2 CLASSES=$3 MANIFEST=$4 RES=$5 FW=$6 GEN=$7 APK=$8 TRES=$9 SOURCES=${10}
for t in aapt unzip perl javac; do
  command -v $t >/dev/null || { echo "android-prep.sh: $t not found (apt-get install $t)" >&2; exit 1; }
done
uz() { local rc=0; unzip -qq -o "$@" 2>/dev/null || rc=$?; [ $rc -eq 0 ] || [ $rc -eq 1 ] || [ $rc -eq 11 ]; }   # 1: an empty jar, 11: a pattern matched nothing
# aar res are written for aapt2; make them digestible for aapt (v1): <id name=x/> -> <item type="id">,
# no format="" on android:* attrs (they only reference the framework's), and no repeated <attr>
# inside one <declare-styleable> (aapt2 tolerates all three).
# aapt -I is Debian's framework-res.apk (API 29): android:* attrs newer than that are dropped from
# styleables (<attr name="android:X"/>) and styles/themes (<item name="android:X">). The library
# code then lacks R.styleable.<Styleable>_android_X: the code paths reading them must not run.
FW_NEWER_ATTRS='lStar'   # '|'-separated; aapt: "unable to find attribute android:X"
fixres() {
  # folders for API 30+ (color-v31, values-v34 ...) name framework resources that API 29 lacks
  find "$1" -mindepth 1 -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  # aapt2 takes a reference to an id declared further down; aapt wants it declared: @id/x -> @+id/x
  find "$1" -name '*.xml' -not -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
  find "$1" -path '*/res/values*' -name '*.xml' -print0 | FW_NEWER_ATTRS=$FW_NEWER_ATTRS xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*(?:/>|>\s*</id>)}{<item type="id" name="$1"/>}g;
    s{<dimen\s+name="([^"]+)"\s*>([0-9.]+%p?)</dimen>}{<item name="$1" type="dimen" format="fraction">$2</item>}g;
    s{(<attr\b[^>]*?)\s+format="[^"]*"([^>]*\bname="android:[^"]+")}{$1$2}g;
    s{(<attr\b[^>]*\bname="android:[^"]+"[^>]*?)\s+format="[^"]*"}{$1}g;
    s{(<declare-styleable\b.*?</declare-styleable>)}{my $b=$1; my %s;
      $b =~ s{(\s*<attr\b[^>]*?\bname="([^"]+)"(?:[^>]*/>|[^>]*>.*?</attr>))}{$s{$2}++ ? "" : $1}gse; $b}gse;
    s{(<declare-styleable\b.*?</declare-styleable>)}{my $b=$1;
      $b =~ s{<attr\b[^>]*\bname="android:($ENV{FW_NEWER_ATTRS})"[^>]*?(?:/>|>.*?</attr>)}{<attr name="android_$1" format="reference|string|integer|float|boolean|color|dimension|fraction"/>}gs; $b}gse;
    s{\s*<item\b[^>]*\bname="android:(?:$ENV{FW_NEWER_ATTRS})"[^>]*?(?:/>|>.*?</item>)}{}gs;'
  # <macro name="x">v</macro> (aapt2 only): inline each @macro/x reference, then drop the definitions
  find "$1" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r perl -0ne \
    'while (/<macro\s+name="([^"]+)"\s*>(.*?)<\/macro>/gs) { print "$1\t$2\n" }' > "$1/../macros.tsv"
  if [ -s "$1/../macros.tsv" ]; then
    find "$1" -name '*.xml' -print0 | MACROS="$1/../macros.tsv" xargs -0 -r perl -0pi -e '
      BEGIN { local $/ = "\n"; open(my $f, "<", $ENV{MACROS}); while (<$f>) { chomp; my ($k, $v) = split /\t/, $_, 2; $m{$k} = $v } }
      for my $i (1 .. 5) { s{\@macro/([\w.]+)}{exists $m{$1} ? $m{$1} : "\@macro/$1"}ge }
      s{\s*<macro\s+name="[^"]+"\s*>.*?</macro>}{}gs;'
  fi
}
mkdir -p "$WORK" "$CLASSES"
tr ':' '\n' < "$LIST" | grep '\.aar$' > "$WORK/aars.new" || true
dirs=()
while read -r f; do
  rel=${f#*/repository/}; d="$WORK/$(basename "$(dirname "$(dirname "$rel")")")__$(basename "${f%.aar}")"
  if [ ! -f "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"
    uz "$f" classes.jar 'libs/*' 'res/*' AndroidManifest.xml R.txt 'assets/*' -d "$d"
    if [ -d "$d/res" ]; then fixres "$d/res"; fi
    touch "$d/.done"
  fi
  dirs+=("$d")
done < "$WORK/aars.new"
if ! cmp -s "$WORK/aars.new" "$CLASSES/.aars.lst"; then
  for d in "${dirs[@]}"; do
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then uz "$j" -x 'META-INF/MANIFEST.MF' -d "$CLASSES"; fi
    done
  done
  cp "$WORK/aars.new" "$CLASSES/.aars.lst"
fi

pkg_of() { sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$1" | head -1; }
app=$(pkg_of "$MANIFEST")
src=(-S "$RES")   # first -S wins; aar res are overlays (--auto-add-overlay)
for d in "${dirs[@]}"; do if [ -d "$d/res" ]; then src+=(-S "$d/res"); fi; done
rm -rf "$GEN"; mkdir -p "$GEN" "$(dirname "$APK")" "$TRES/com/android/tools"
rm -rf "$WORK/aapt-r"; mkdir -p "$WORK/aapt-r"   # aapt writes R.txt only together with -J
assets=(); if [ -d "$(dirname "$RES")/assets" ]; then assets=(-A "$(dirname "$RES")/assets"); fi   # src/main/assets into the APK
aapt package -f -m --auto-add-overlay -M "$MANIFEST" -I "$FW" "${src[@]}" "${assets[@]}" -F "$APK" \
  -J "$WORK/aapt-r" --output-text-symbols "$WORK"

# R.java per package, like AGP: an aar's R gets only the symbols of its own R.txt, the app package
# all symbols, and each other package whose R the sources name the fields they name (tools/rrefs.py).
# Ids always come from the app's R.txt.
rjava() {  # rjava <package> ALL|WANT <"type name" lines file>|<R.txt files of that package...>
  local pkg=$1; shift
  mkdir -p "$GEN/${pkg//.//}"
  { if [ "$1" = ALL ]; then echo ALL; elif [ "$1" = WANT ]; then sort -u "$2"; else cat "$@" | awk '{print $2 " " $3}' | sort -u; fi; } |
  awk -v pkg="$pkg" '
    BEGIN { print "package " pkg ";\n\npublic final class R {\n  private R() {}" }
    FNR == NR { if ($0 == "ALL") all = 1; else want[$1 " " $2] = 1; next }
    all || (($2 " " $3) in want) {
      if ($2 != t) { if (t != "") print "  }"; t = $2; print "  public static final class " t " {" }
      v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v)
      print "    public static final " $1 " " $3 " = " v ";"
    }
    END { if (t != "") print "  }"; print "}" }' - "$WORK/R.txt" > "$GEN/${pkg//.//}/R.java"
}
rjava "$app" ALL
declare -A libs=()
for d in "${dirs[@]}"; do
  if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
    p=$(pkg_of "$d/AndroidManifest.xml"); libs[$p]="${libs[$p]:-} $d/R.txt"
  fi
done
for p in "${!libs[@]}"; do
  # shellcheck disable=SC2086
  if [ "$p" != "$app" ]; then rjava "$p" ${libs[$p]}; fi
done
n=0
python3 "$(dirname "$0")/rrefs.py" "$SOURCES" > "$WORK/rrefs.txt"
rm -rf "$WORK/rrefs"; mkdir -p "$WORK/rrefs"
awk '{ print $2 " " $3 > ("'"$WORK"'/rrefs/" $1) }' "$WORK/rrefs.txt"
for f in "$WORK"/rrefs/*; do
  [ -f "$f" ] || continue
  p=$(basename "$f")
  if [ "$p" != "$app" ] && [ -z "${libs[$p]:-}" ]; then rjava "$p" WANT "$f"; n=$((n + 1)); fi
done
find "$GEN" -name R.java > "$WORK/r-sources.txt"
javac -nowarn -encoding UTF-8 --release 17 -d "$CLASSES" @"$WORK/r-sources.txt"

cat > "$TRES/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(realpath "$MANIFEST")
android_resource_apk=$(realpath "$APK")
android_custom_package=$app
PROPS
echo "android-prep.sh: ${#dirs[@]} aars, $(( ${#src[@]} / 2 )) res dirs; R: $app (all symbols)," \
  "${#libs[@]} aar packages (own symbols), $n packages that the sources name (their fields)"
