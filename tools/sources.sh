#!/bin/sh
# The sources that the build compiles: src/main/java less the R$*.java tables (the generated R's
# names) and less the files named in not-compiled.txt (first word of each line), plus stubs/.
set -eu
rm -rf target/src && mkdir -p target/src
sed -n 's/^\([^#[:space:]][^[:space:]]*\).*/\1/p' not-compiled.txt > target/skip
(cd src/main/java && find . -type f \( -name '*.kt' -o -name '*.java' \) ! -name 'R$*.java' | sed 's|^\./||' |
  grep -vxF -f ../../../target/skip | tar -cf - -T -) | tar -C target/src -xf -
if [ -d stubs ]; then cp -r stubs/. target/src/; fi
