#!/usr/bin/env bash
# Build step run by Maven (generate-sources): lays the AARs' classes on the class paths, links the
# app's and the libraries' resources with Debian's aapt against framework-res.apk, writes the
# libraries' R classes, and tells Robolectric where the binary resources are.
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$T/aar/x" "$T/res-lib" "$T/generated-sources/r"
mkdir -p "$T/aar/x" "$T/res-lib" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"

# unzip_classes AAR DEST: the AAR's classes.jar and libs/*.jar into DEST
unzip_classes() {
    local x="$T/aar/x/$(basename "$1" .aar)"
    unzip -q -o "$1" -d "$x"
    for jar in "$x"/classes.jar "$x"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$2"
    done
    return 0
}

packages=()
libs=()
for aar in "$T"/aar/main/*.aar; do
    unzip_classes "$aar" "$T/classes"
    x="$T/aar/x/$(basename "$aar" .aar)"
    [ -d "$x/res" ] && [ -n "$(ls -A "$x/res")" ] || continue
    pkg=$(grep -o 'package="[^"]*"' "$x/AndroidManifest.xml" | head -n 1 | cut -d'"' -f2)
    packages+=("$pkg")
    dest="$T/res-lib/$(basename "$aar" .aar)"
    cp -r "$x/res" "$dest"
    # aapt1 is stricter than aapt2: drop API 30+ folders and rewrite what it rejects
    find "$dest" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
    find "$dest" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"/>#<attr name="\1"/>#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"/>#<attr name="\1"/>#g' \
        -e 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    libs+=("$dest")
done
for aar in "$T"/aar/test/*.aar; do
    unzip_classes "$aar" "$T/test-classes"
done

# Material and AppCompat first: a library's resources come before those it depends on
ordered=()
for d in "${libs[@]}"; do case "$d" in */material-*|*/appcompat-*) ordered+=("$d");; esac; done
for d in "${libs[@]}"; do case "$d" in */material-*|*/appcompat-*) ;; *) ordered+=("$d");; esac; done

# Every @+id of the libraries, declared up front, so that a forward @id/x links
ids="$T/res-lib/zz-ids/values"
mkdir -p "$ids"
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' "${libs[@]}" | sort -u | sed -E 's#@\+id/(.*)#<item type="id" name="\1"/>#'
    echo '</resources>'
} > "$ids/ids.xml"

args=()
for d in "${ordered[@]}" "$T/res-lib/zz-ids"; do args+=(-S "$d"); done
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M src/main/AndroidManifest.xml -I "$FW" -S src/main/res "${args[@]}" -A src/main/assets \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
# The app's own R is the given src/main/java/net/ixnotix/reminder/R.java
rm -f "$T/generated-sources/r/net/ixnotix/reminder/R.java"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=net.ixnotix.reminder
EOF
