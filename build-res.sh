set -e
T=target; mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
res=(-S src/main/res); pkgs=(); [ -d src/main/assets ] && res+=(-A src/main/assets)
for a in $T/aars/*.aar; do d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar)
  [ -d $d/res ] && res+=(-S $d/res)
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pkgs+=($p)
done
pkgs+=(com.valritix.tv.widgetlib); extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages "$extra"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_custom_package=com.valritix.tv\n' $PWD/$T/resources.ap_ $PWD/src/main/AndroidManifest.xml > $T/test-classes/com/android/tools/test_config.properties
