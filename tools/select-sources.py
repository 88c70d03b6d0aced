#!/usr/bin/env python3
"""Links the files that the build compiles into one folder (the include list, less the exclude list).

Usage: select-sources.py <src/main/java> <include.txt> <exclude.txt> <out dir> [<stubs dir>]
Each list holds one pattern a line, a path under src/main/java: '*' stays within a folder, '**'
crosses folders, and a pattern ending in '/' takes the whole folder; 're:' starts a regular expression
instead. '#' starts a comment. The same lists select the files of the stubs folder (stand-ins for outside
code), by their paths under it.
"""
import os, re, shutil, sys


def patterns(path):
    out = []
    for line in open(path) if os.path.exists(path) else []:
        line = line.split('#', 1)[0].strip()
        if not line:
            continue
        if line.startswith('re:'):
            out.append(line[3:])
            continue
        if line.endswith('/'):
            line += '**'
        rx = ''.join('.*' if part == '**' else '[^/]*' if part == '*' else re.escape(part)
                     for part in re.split(r'(\*\*|\*)', line))
        out.append(rx)
    return re.compile('^(?:' + '|'.join(out) + ')$') if out else None


def main(src, include, exclude, out, stubs=None):
    inc, exc = patterns(include), patterns(exclude)
    shutil.rmtree(out, ignore_errors=True)
    n = 0
    for top in [src] + ([stubs] if stubs and os.path.isdir(stubs) else []):
        for root, dirs, files in os.walk(top):
            dirs.sort()  # links made in the same order on every machine
            for f in sorted(files):
                rel = os.path.relpath(os.path.join(root, f), top).replace(os.sep, '/')
                if not rel.endswith(('.kt', '.java')) or not inc or not inc.match(rel) or (exc and exc.match(rel)):
                    continue
                dst = os.path.join(out, rel)
                os.makedirs(os.path.dirname(dst), exist_ok=True)
                os.symlink(os.path.abspath(os.path.join(root, f)), dst)
                n += 1
    os.makedirs(out, exist_ok=True)
    print(f'select-sources: {n} files from {os.path.basename(include)} and the stubs')


if __name__ == '__main__':
    main(*sys.argv[1:6])
