#!/bin/bash -e
npm ci
java -jar /usr/share/java/ivy.jar -ivy ivy.xml -retrieve "target/lib/[artifact]-[revision].[ext]"
C=node_modules/@capacitor/android/capacitor/src/main
mkdir -p target/aar target/gen
R="-S $C/res" P=com.getcapacitor.android
# Each AAR: classes.jar to the class path, res/ and package to aapt.
for a in target/lib/*.aar; do
  d=target/aar/$(basename $a .aar)
  unzip -qo $a -d $d
  mv $d/classes.jar $d.jar
  if [ -d $d/res ]; then R="$R -S $d/res"; fi
  P=$P:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
done
sed -i 's/<id name=/<item type="id" name=/' $(grep -rl '<id name=' target/aar)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $R -A src/main/assets \
  -A $C/assets -I target/lib/android-all-*.jar -J target/gen -F target/app.apk --extra-packages $P
rm target/gen/org/jalvivia/connect/R.java
L="target/lib/*:target/aar/*"
javac -d target/classes -cp "$L" $(find src/*/java target/gen $C/java -name '*.java')
java -cp "target/classes:src/test/resources:$L" org.junit.runner.JUnitCore org.jalvivia.connect.MainActivityTest
