#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (classes into target/classes, test-only ones into target/test-classes),
# runs Debian's aapt over src/main/res and the AARs' res/ (R for the app and each library package, and the
# resource package Robolectric loads), and writes Robolectric's test_config.properties.
set -euo pipefail
T=$(cd "$1" && pwd)
B=$(cd "$T/.." && pwd)
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
AARS=$T/aars
mkdir -p "$AARS" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

split() { tr ':' '\n' < "$1" | grep -v '^$' || true; }
main_list=$(split "$T/aars-main.txt")
all_list=$(split "$T/aars-all.txt")

unpack() { # aar, classes dir
  local aar=$1 dest=$AARS/$(basename "$1" .aar)
  if [ ! -f "$dest/.done" ]; then
    rm -rf "$dest"; mkdir -p "$dest"; unzip -q -o "$aar" -d "$dest"
    if [ -d "$dest/res" ]; then
      # aapt v1 reads older resource syntax only: rewrite, with the same meaning
      find "$dest/res" -path "$dest/res/values*" -name '*.xml' -exec perl -0pi -e \
        's/<id name="([^"]+)"\s*\/>/<item type="id" name="$1"\/>/g;
         s/(<declare-styleable\b.*?<\/declare-styleable>)/my $s=$1; $s =~ s{<attr\b([^>]*?)\sformat="[^"]*"([^>]*?name="android:[^"]+")}{<attr$1$2}g; $s =~ s{(<attr\b[^>]*?name="android:[^"]+"[^>]*?)\sformat="[^"]*"}{$1}g; $s/gse' {} +
      find "$dest/res" -name '*.xml' ! -path "$dest/res/values*" -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    fi
    touch "$dest/.done"
  fi
  if [ ! -f "$dest/.copied-$(basename "$2")" ]; then
    [ -f "$dest/classes.jar" ] && unzip -qq -o "$dest/classes.jar" -d "$2" -x 'META-INF/*'
    # kotlinc finds a library's top-level functions (viewModelScope, asLiveData…) through its .kotlin_module
    [ -f "$dest/classes.jar" ] && { unzip -qq -o "$dest/classes.jar" 'META-INF/*.kotlin_module' -d "$2" 2>/dev/null || true; }
    for j in "$dest"/libs/*.jar; do [ -f "$j" ] && unzip -qq -o "$j" -d "$2" -x 'META-INF/*'; done
    touch "$dest/.copied-$(basename "$2")"
  fi
}

res_args=() ; pkgs=()
for aar in $main_list; do
  unpack "$aar" "$T/classes"
  d=$AARS/$(basename "$aar" .aar)
  if [ -d "$d/res" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
for aar in $all_list; do
  if ! grep -qxF "$aar" <<<"$main_list"; then unpack "$aar" "$T/test-classes"; fi
done

# aapt and R, redone only when the resources changed
stamp=$( (cat "$B/src/main/AndroidManifest.xml"; find "$B/src/main/res" "$B/src/main/assets" -type f 2>/dev/null | sort | xargs cat; printf '%s\n' "${pkgs[@]}") | md5sum | cut -d' ' -f1)
if [ "$(cat "$T/.res-stamp" 2>/dev/null)" != "$stamp" ] || [ ! -f "$T/resources.ap_" ]; then
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  assets=(); [ -d "$B/src/main/assets" ] && assets=(-A "$B/src/main/assets")
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  aapt package -f -m --auto-add-overlay --no-version-vectors -M "$B/src/main/AndroidManifest.xml" -I "$FRAMEWORK" \
    -S "$B/src/main/res" "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
  find "$T/generated-sources/r" -name '*.java' > "$T/r-sources.txt"
  javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/r-sources.txt"
  echo "$stamp" > "$T/.res-stamp"
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=it.dorriza.euleriaapp
PROPS
