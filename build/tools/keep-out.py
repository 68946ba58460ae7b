#!/usr/bin/env python3
"""Developer step: adds to kept-out.txt each source file that a build log (mvn -B compile > log) shows an error in,
with the first error as its reason. Run the build and this script in turn until the build compiles:
    build/tools/keep-out.py /tmp/build.log
With --retry, instead drops from the list the files (or a folder prefix given as 2nd argument) so they are tried again."""
import os, re, sys
ROOT = os.path.dirname(os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
LIST = os.path.join(ROOT, 'kept-out.txt')
SRC = '/build/app/target/sources/'
rows = [l.rstrip('\n') for l in open(LIST)] if os.path.exists(LIST) else []
listed = {l.split(None, 1)[0] for l in rows if l.strip() and not l.startswith('#')}
if sys.argv[1] == '--retry':
    pre = sys.argv[2]
    rows = [l for l in rows if not (l.split(None, 1) or [''])[0].startswith(pre)]
    open(LIST, 'w').write(''.join(r + '\n' for r in rows))
    sys.exit(0)
log = open(sys.argv[1], errors='replace').read()
first = {}
kt = re.compile(r'^\[ERROR\] file://(\S+?\.kt):\d+:\d+ (.*)$', re.M)
jv = re.compile(r'^\[ERROR\] (/\S+?\.java):\[\d+,\d+\] (.*)$', re.M)
for m in list(kt.finditer(log)) + list(jv.finditer(log)):
    path, msg = m.group(1), m.group(2).strip()
    i = path.find(SRC)
    if i < 0: continue
    rel = path[i + len(SRC):]
    for root in ('src/main/java/', 'stubs/android/'):
        if os.path.exists(os.path.join(ROOT, root + rel)):
            rel = root + rel
            break
    else:
        continue
    first.setdefault(rel, msg)
new = [f'{p}  {first[p][:160]}' for p in sorted(first) if p not in listed]
open(LIST, 'a').write(''.join(r + '\n' for r in new))
print(len(new), 'files added to kept-out.txt;', len(listed) + len(new), 'listed')
