#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs that copy-dependencies put in
# target/aars (their classes into target/classes, their resources for aapt) and the test AARs
# into jars for surefire.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
STAMP="$T/android-build.stamp"
# Nothing to do when no input changed since the last run (R stays compiled in target/classes).
if [ -f "$STAMP" ] && [ -z "$(find pom.xml scripts src/main/res src/main/AndroidManifest.xml \
        "$T/aars" "$T/test-aars" -newer "$STAMP" -print -quit)" ]; then
    exit 0
fi
mkdir -p "$T/classes" "$T/aar"

for aar in "$T"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aar/$name"
    rm -rf "$dir" && mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        # unzip exits with 11 when a jar has no manifest to leave out
        [ ! -f "$jar" ] || unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/MANIFEST.MF' 2>/dev/null || [ $? -eq 11 ]
    done
done

for aar in "$T"/test-aars/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -q -o -p "$aar" classes.jar > "$T/test-aars/$name.jar"
done

# --- Resources: aapt 1 (Debian) makes R for the app and every library package, and the resource
# package Robolectric loads.
# Mend the library resources that aapt 1 cannot read (the copies in target, not the AARs).
for dir in "$T"/aar/*/res; do
    find "$dir" -mindepth 1 -maxdepth 1 -type d -regextype posix-extended \
        -regex '.*-v(3[1-9]|[4-9][0-9]|[1-9][0-9][0-9]+)(-.*)?' -exec rm -rf {} +
    find "$dir" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r perl -0pi -e '
        s{<id name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
        s{<attr\b[^>]*>}{ my $t = $&; $t =~ s/\s+format="[^"]*"// if $t =~ /name="android:/; $t }ge;
        s{<dimen name="([^"]+)">([^<]*%)</dimen>}{<item type="dimen" format="fraction" name="$1">$2</item>}g;'
done

# Library res folders, each library before the libraries it depends on; any other goes last.
ORDER="material biometric play-services-basement constraintlayout appcompat appcompat-resources
  viewpager2 fragment activity recyclerview swiperefreshlayout coordinatorlayout drawerlayout transition
  cardview glide security-crypto room-runtime sqlite-framework sqlite core lifecycle-viewmodel-savedstate
  lifecycle-viewmodel lifecycle-runtime savedstate core-runtime annotation-experimental"
libs=()
for name in $ORDER $(ls "$T/aar"); do
    [ -d "$T/aar/$name/res" ] && [[ ! " ${libs[*]} " =~ " $name " ]] && libs+=("$name")
done

# Every @+id of all res folders, declared up front (forward @id references fail otherwise).
IDS="$T/generated-res/ids"
mkdir -p "$IDS/values"
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' src/main/res "${libs[@]/#/$T/aar/}" | sed 's|@+id/||' | sort -u |
        sed 's|.*|    <item type="id" name="&"/>|'
    echo '</resources>'
} > "$IDS/values/ids.xml"

args=() pkgs=()
for name in "${libs[@]}"; do
    args+=(-S "$T/aar/$name/res")
    pkgs+=("$(grep -o 'package="[^"]*"' "$T/aar/$name/AndroidManifest.xml" | cut -d'"' -f2)")
done
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -S "$IDS" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$T/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -F "$T/resources.ap_"

# R is compiled here, once per change of the resources: the compilers read it from target/classes.
find "$T/generated-sources/r" -name R.java > "$T/r-sources.txt"
javac -nowarn -encoding UTF-8 -d "$T/classes" @"$T/r-sources.txt"

# Robolectric finds the resources through this file on the test class path.
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$T/resources.ap_
android_merged_manifest=src/main/AndroidManifest.xml
android_merged_assets=src/main/assets
android_custom_package=com.example.GaberApp
PROPS
touch "$STAMP"
