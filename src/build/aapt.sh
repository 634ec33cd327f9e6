#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to TARGET/aar (classes onto the class path, res/ for aapt),
# builds R and the resources .apk with Debian's aapt, and writes Robolectric's test_config.
set -euo pipefail
t=$1
app=$(pwd)/src/main
res=(-S "$app/res")
pkgs=()
for kind in main test; do
    classes=$t/classes
    [ $kind = test ] && classes=$t/test-classes
    mkdir -p "$classes"
    for aar in "$t"/aar/$kind/*.aar; do
        [ -e "$aar" ] || continue
        dir=$t/aar/x/$(basename "$aar" .aar)
        mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
        [ ! -f "$dir/classes.jar" ] || unzip -qo "$dir/classes.jar" -d "$classes"
        if [ $kind = main ]; then
            [ ! -d "$dir/res" ] || res+=(-S "$dir/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")")
        fi
    done
done
mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$app/AndroidManifest.xml" "${res[@]}" \
    -A "$app/assets" -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -J "$t/generated-sources/r" -F "$t/resources.ap_"
config=$t/test-classes/com/android/tools
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPS
android_merged_manifest=$app/AndroidManifest.xml
android_merged_assets=$app/assets
android_resource_apk=$(cd "$t" && pwd)/resources.ap_
android_custom_package=com.dorriro.pandu.ngc.sqlquery
PROPS
