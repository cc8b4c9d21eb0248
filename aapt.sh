#!/bin/sh
# Build step, run by pom.xml in generate-sources: unpacks the AARs that Maven copied to target/aar,
# puts their classes on the class path (Robolectric's androidx.test ones on the test class path),
# and makes R and target/resources.ap_ with Debian's aapt from the app's and the libraries' res.
set -e
cd "$(dirname "$0")/target"
res= packages=
for aar in aar/*.aar; do
  dir=${aar%.aar}
  case $aar in aar/androidx.test*) out=test-classes ;; *) out=classes ;; esac
  mkdir -p "$dir" $out
  (cd "$dir" && jar xf ../../"$aar")
  (cd $out && jar xf ../"$dir"/classes.jar)
  [ $out = test-classes ] && continue
  [ -d "$dir/res" ] && res="$res -S $dir/res"
  packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res \
  --extra-packages "${packages#:}" -A ../src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
echo "android_resource_apk=$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
