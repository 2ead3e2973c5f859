#!/bin/bash
# Puts back on not-compiled.txt every file that fails to compile, until the build compiles.
# Take candidate files off the list first; what still fails returns to it. Log: target/shrink.log
cd "$(dirname "$0")/.."
for i in $(seq 1 40); do
  if mvn -q -o compile > target/shrink.log 2>&1; then echo "compiles (round $i)"; exit 0; fi
  failing=$(grep -oE '/target/src/[^:]+\.(kt|java)' target/shrink.log | sed 's|^/target/src/||' | sort -u)
  if [ -z "$failing" ]; then grep -v WARNING target/shrink.log | head -30; exit 1; fi
  echo "round $i: $(echo "$failing" | wc -l) failing:" $failing | cut -c1-400
  echo "$failing" >> not-compiled.txt
  { grep '^#' not-compiled.txt; grep -v '^#' not-compiled.txt | sort -u; } > target/nc && cp target/nc not-compiled.txt
done
