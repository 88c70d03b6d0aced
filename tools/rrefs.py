#!/usr/bin/env python3
"""Lists the R fields that the sources use, by R package: one "package type name" line each.

Usage: rrefs.py <sources folder>
An R is the one that a file imports (import a.b.R), names in full (a.b.R.string.x) or, unqualified, the one
of the file's own package. The build makes each such R with just these fields (styleables with their
index fields), as a library's R holds just its own symbols.
"""
import os, re, sys

PKG = re.compile(r'^\s*package\s+([\w.]+)', re.M)
IMPORT_R = re.compile(r'^\s*import\s+([\w.]+)\.R\s*;?\s*$', re.M)
IMPORT_R_AS = re.compile(r'^\s*import\s+([\w.]+)\.R\s+as\s+(\w+)\s*$', re.M)
USE = re.compile(r'(?<![\w$])((?:[a-z_]\w*\s*\.\s*)*)(R|\w+)\s*\.\s*(\w+)\s*\.\s*(\w+)')


def main(root):
    out = set()
    for d, _, files in os.walk(root):
        for f in files:
            if not f.endswith(('.kt', '.java')):
                continue
            t = open(os.path.join(d, f), encoding='utf-8', errors='replace').read()
            t = re.sub(r'//[^\n]*|/\*.*?\*/', '', t, flags=re.S)
            m = PKG.search(t)
            own = m.group(1) if m else ''
            imp = IMPORT_R.search(t)
            plain = imp.group(1) if imp else own
            alias = {m.group(2): m.group(1) for m in IMPORT_R_AS.finditer(t)}
            for m in USE.finditer(t):
                prefix, r, typ, name = m.groups()
                if r != 'R' and r not in alias:
                    continue
                prefix = re.sub(r'\s+', '', prefix)
                pkg = alias[r] if r in alias else prefix[:-1] if prefix else plain
                if pkg == 'android' or not pkg or not typ.islower():
                    continue
                out.add((pkg, typ, name))
    for line in sorted(out):
        print(' '.join(line))


if __name__ == '__main__':
    main(sys.argv[1])
