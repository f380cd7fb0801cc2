#!/usr/bin/env bash
# Android resources for the Maven build, run by maven-antrun-plugin in generate-sources.
# Unpacks the AARs that maven-dependency-plugin copied into target/aar and puts their classes into target/classes,
# runs Debian's aapt over the app's and the libraries' res and assets into target/app.ap_ (the file Robolectric
# loads), and compiles the libraries' R classes once. The project's own R packages go to target/generated-sources/r
# for maven-compiler, since javac inlines their final ids. Nothing runs when the .ap_ is newer than every input.
set -euo pipefail
FRAMEWORK_RES=$1
T=target
APK=$T/app.ap_
OWN_PACKAGES=com.pelnevel.android.lyyd.report.mobile.scgc:com.pelnevel.android.report.mobile_campus:com.pelnevel.android.lyyd.base:org.litepal

inputs=(src/main/AndroidManifest.xml src/main/res $T/aar $T/webjars)
[ -d src/main/assets ] && inputs+=(src/main/assets)
if [ -f $APK ] && [ -z "$(find "${inputs[@]}" -newer $APK | head -1)" ]; then
    exit 0
fi

mkdir -p $T/generated-assets $T/classes
cp $T/webjars/META-INF/resources/webjars/jquery/1.11.2/jquery.min.js $T/generated-assets/index.js
args=(-S src/main/res)
assets=(-A $T/generated-assets)
[ -d src/main/assets ] && assets+=(-A src/main/assets)
extra=${OWN_PACKAGES#*:}
for aar in $T/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
    if [[ $dir != *vlayout* ]]; then   # vlayout's classes are rewritten to androidx by the pom's jarjar step
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*'
        done
    fi
    [ -d "$dir/res" ] && args+=(-S "$dir/res")
    [ -n "$(ls -A "$dir/assets" 2>/dev/null)" ] && assets+=(-A "$dir/assets")
    extra+=":$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)"
done

rm -rf $T/r-all $T/generated-sources/r
mkdir -p $T/r-all $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK_RES" "${args[@]}" "${assets[@]}" \
    --extra-packages "$extra" -J $T/r-all -F $APK.tmp
for package in ${OWN_PACKAGES//:/ }; do
    path=${package//./\/}
    mkdir -p $T/generated-sources/r/$path
    mv $T/r-all/$path/R.java $T/generated-sources/r/$path/R.java
done
find $T/r-all -name R.java > $T/r-all/sources.txt
javac -nowarn -encoding UTF-8 --release 8 -d $T/classes @$T/r-all/sources.txt
mv $APK.tmp $APK
