#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): unpacks the AAR libraries that Maven copied into
# target/aar, puts their classes on the class path (target/classes; test-only ones in target/test-classes)
# and runs Debian's aapt to make R for the app and every library package, and target/resources.ap_,
# the resource APK that Robolectric reads.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
U=$T/aar/unpacked
rm -rf "$U" && mkdir -p "$U" "$T/classes" "$T/test-classes" "$T/generated-sources/r"

unpack() { # $1 = aar, $2 = classes folder; prints the unpacked folder
    local dest="$U/$(basename "$1" .aar)"
    mkdir -p "$dest" && unzip -qo "$1" -d "$dest"
    for j in "$dest/classes.jar" "$dest"/libs/*.jar; do
        [ -f "$j" ] && unzip -qqo "$j" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/MANIFEST.MF'
    done
    echo "$dest"
}

# aapt v1 rejects a few constructs of newer library resources; these edits of the unpacked copies mend them.
mend_res() {
    local res=$1
    rm -rf "$res"/*-v3?
    find "$res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item type="dimen" format="fraction" name="\1">\2</item>#g' {} +
    find "$res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's#="@id/#="@+id/#g' {} +
}

res_args=() pkgs=()
while IFS= read -r aar; do
    dir=$(unpack "$aar" "$T/classes")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        mend_res "$dir/res"
        res_args+=(-S "$dir/res")
        pkgs+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done < <(find "$T/aar/main" -name '*.aar' | sort)

# SmartRefreshLayout 2.x is compiled against the support library
python3 build/jetify.py "$T/classes/com/scwang"

# AARs that only the tests bring (androidx.test)
while IFS= read -r aar; do
    [ -f "$T/aar/main/${aar#"$T/aar/test/"}" ] || unpack "$aar" "$T/test-classes" > /dev/null
done < <(find "$T/aar/test" -name '*.aar' | sort)

assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -vx 'com.chen.heifeng.ewuyou' | paste -sd: -)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FW" \
    -S src/main/res "${res_args[@]}" "${assets[@]}" --extra-packages "$extra" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
