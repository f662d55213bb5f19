#!/usr/bin/env python3
"""Finds the largest set of source files that compile together, for build/include.txt.

    python3 build/grow-include.py BUILD_DIR LIST [mvn args...]

LIST starts as the candidates (paths relative to src/main/java, stand-ins as stubs/android/...,
one a line; e.g. every .kt/.java of both). Each round compiles LIST into BUILD_DIR and drops every
file that an error names, until the compile passes; LIST is rewritten with what is left. Copy it
to build/include.txt when done. A round takes about a minute.
"""
import os
import re
import subprocess
import sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
build, listing = sys.argv[1], sys.argv[2]
files = [line.strip() for line in open(listing) if line.strip()]
ERROR_FILE = re.compile(r'generated-sources/app/([^:\[]+\.(?:kt|java))')


def key(path):
    return path[len('stubs/android/'):] if path.startswith('stubs/android/') else path


for round_ in range(60):
    open(listing, 'w').write('\n'.join(files) + '\n')
    result = subprocess.run(['mvn', '-o', '-q', '-B', 'compile', '-DbuildDir=' + build,
                             '-DincludeList=' + listing] + sys.argv[3:],
                            capture_output=True, text=True, cwd=ROOT)
    bad = {m.group(1) for line in (result.stdout + result.stderr).splitlines()
           if line.startswith('[ERROR]') for m in [ERROR_FILE.search(line)] if m}
    print(round_, len(files), 'failing', len(bad), flush=True)
    if result.returncode == 0:
        break
    kept = [f for f in files if key(f) not in bad]
    if len(kept) == len(files):
        sys.exit((result.stdout + result.stderr)[-3000:])
    files = kept
open(listing, 'w').write('\n'.join(files) + '\n')
