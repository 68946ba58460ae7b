#!/usr/bin/env python3
"""Dependency 'lock' generator (run by a developer when roots change, NOT during the build).
deps-lock/pom.xml lists the root dependencies (AARs with <type>aar</type>). Maven's collector is run (verbose tree,
no artifact download), every group:artifact is set to its highest version (Gradle semantics) with families aligned,
the choice is fed back as dependencyManagement (both jar and aar type) until it is stable, then the flat lists
are written to deps-lock/flat.txt:  group artifact version type scope."""
import re, subprocess, sys, os
HERE = os.path.dirname(os.path.abspath(__file__)); ROOT = os.path.dirname(HERE)
PROBE = os.path.join(ROOT, 'deps-lock', 'pom.xml'); TREE = os.path.join(ROOT, 'deps-lock', 'tree.txt')
overrides = sys.argv[1:]
prev = None
for it in range(60):
    r = subprocess.run(['mvn', '-q', '-B', 'org.apache.maven.plugins:maven-dependency-plugin:3.8.1:tree', '-Dverbose',
                        '-DoutputFile=' + TREE], cwd=os.path.dirname(PROBE), capture_output=True, text=True)
    if r.returncode:
        # POMs of AARs use exact ranges ([1.5.0]) that the repository cannot resolve (no maven-metadata):
        # pin the offending group:artifact (both types) in the probe's dependencyManagement and retry
        out = r.stdout + r.stderr
        m = (re.search(r'No versions available for ([^: ]+):([^: ]+):[^: ]+:\[?([^\], ]+)', out) or
             re.search(r'version conflict among \[[^,]*?-> ([^: ]+):([^: ]+):[a-z]+:\[?([^,\] ]+)[,\]]', out))
        if not m: print(out[-3000:]); sys.exit(1)
        g, a, v = m.groups()
        print('pinning range', g, a, v)
        pin = ''.join('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>\n'
                      % (g, a, v, t) for t in ('jar', 'aar'))
        txt = open(PROBE).read()
        open(PROBE, 'w').write(txt.replace('<!--DM-END-->', pin + '<!--DM-END-->'))
        prev = None
        continue
    flat = subprocess.run([sys.executable, os.path.join(HERE, 'flatten.py'), TREE] + overrides,
                          capture_output=True, text=True, check=True).stdout
    rows = [l.split() for l in flat.splitlines()]
    dm = ''.join('<dependency><groupId>%s</groupId><artifactId>%s</artifactId><version>%s</version><type>%s</type></dependency>\n'
                 % (g, a, v, t) for g, a, v, *_ in rows for t in ('jar', 'aar'))
    p = open(PROBE).read()
    p = re.sub(r'<!--DM-BEGIN-->.*<!--DM-END-->', '<!--DM-BEGIN-->\n' + dm + '<!--DM-END-->', p, flags=re.S)
    open(PROBE, 'w').write(p)
    print('iteration', it, len(rows), 'artifacts')
    if flat == prev: break
    prev = flat
open(os.path.join(ROOT, 'deps-lock', 'flat.txt'), 'w').write(flat)
print(flat)
if 'NOPOM' in flat: print('ERROR: some chosen versions are not served (NOPOM): add an override'); sys.exit(2)
