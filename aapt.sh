#!/usr/bin/env bash
# Called by the pom in generate-sources. Unpacks the AARs that maven-dependency-plugin copied
# (their classes into the class folders), then has Debian's aapt make R for the app and for each
# AAR package with resources, and the resource package that Robolectric loads.
set -euo pipefail
t=target
res=()
extra=()
for kind in aar aar-test; do
    classes=$t/classes
    [ "$kind" = aar-test ] && classes=$t/test-classes
    mkdir -p "$classes"
    for aar in "$t/$kind"/*.aar; do
        [ -f "$aar" ] || continue
        d=$t/unpacked/$(basename "$aar" .aar)
        rm -rf "$d"
        mkdir -p "$d"
        unzip -qo "$aar" -d "$d"
        for jar in "$d"/classes.jar "$d"/libs/*.jar; do
            if [ -f "$jar" ]; then unzip -qo "$jar" -d "$classes"; fi
        done
        if [ -d "$d/res" ]; then
            # aapt does not know aapt2's shorthand <id name=...>.
            find "$d/res" -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
            res+=(-S "$d/res")
        fi
        if [ -s "$d/R.txt" ]; then
            extra+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | cut -d'"' -f2)")
        fi
    done
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_" \
    -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${extra[*]}")"
# Robolectric finds the app through this file on the test classpath.
mkdir -p "$t/test-classes/com/android/tools"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_custom_package=call.breakfree.callbreak.game
PROPS
