#!/usr/bin/env python3
"""Checks that the layout each adapter's rows inflate holds the views its convert/bind looks up,
with the types it casts to (K7). After a build, from the project directory:

    python3 tools/check-rows.py [-v] [--extra]

Prints class, layout, id, the type the code wants and the tag the layout has, for each view that
is MISSING or of another type (TYPE?; -v: every view); --extra also lists the views a row layout holds that its adapter never
names (another screen's views). Layouts come from the adapter's file or its callers'
`new Adapter(R.layout.x ...)`; numbers are read through the build's R. Adapters of one name in two
packages are mixed up by the callers' search: check such lines by hand."""
import os, re, sys, glob, xml.etree.ElementTree as ET
ROOT = '.'
VERBOSE = '-v' in sys.argv
J = os.path.join(ROOT, 'src/main/java')
LAY = os.path.join(ROOT, 'src/main/res/layout')
A = '{http://schemas.android.com/apk/res/android}'

def table(name):
    # numbers as the build gives them (aapt's R, pinned to the first commit's tables)
    src = open(os.path.join(ROOT, 'target/generated-sources/aapt/com/velrilix/xunban/R.java')).read()
    part = re.search(r'class %s \{(.*?)\n    \}' % name, src, re.S).group(1)
    return {int(v, 0): n for n, v in re.findall(r'int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', part)}
NUMID, NUMLAY = table('id'), table('layout')

def layout_views(name):
    """id -> tag of each view in layout name, includes followed."""
    p = os.path.join(LAY, name + '.xml')
    out = {}
    if not os.path.exists(p):
        return None
    for el in ET.parse(p).iter():
        if el.tag == 'include':
            sub = layout_views(el.get('layout', '').split('/')[-1]) or {}
            out.update(sub)
            if el.get(A + 'id'):
                out[el.get(A + 'id').split('/')[-1]] = 'include'
        i = el.get(A + 'id')
        if i and not i.startswith('@android'):
            out[i.split('/')[-1]] = el.tag
    return out

ID = r'(?:R\.id\.(\w+)|\b(213\d{7})\b)'
def idname(m1, m2):
    return m1 if m1 else NUMID.get(int(m2), m2)

TYPED = [  # (regex, group index of type or fixed type)
    (r'\(\s*([\w.]+)\s*\)\s*[\w.()]*?(?:getView|findViewById|getViewOrNull)\(\s*' + ID, 1),
    (r'\b([A-Z][\w.]*)\s+\w+\s*=\s*[\w.()]*?(?:getView|findViewById)\(\s*' + ID, 1),
    (r'\b\w+\s*\.\s*<\s*([\w.]+)\s*>\s*getView\(\s*' + ID, 1),
    (r'\.(?:setText|setTextColor|setTextColorRes)\(\s*' + ID, 'TextView'),
    (r'\.(?:setImageResource|setImageDrawable|setImageBitmap)\(\s*' + ID, 'ImageView'),
    (r'\.(?:getView|setGone|setVisible|setEnabled|setBackgroundResource|setBackgroundColor)\(\s*' + ID, 'View'),
    (r'@BindView\(\s*' + ID + r'\s*\)\s*(?:@\w+\s*)*(?:public |protected |private )?([\w.]+)\s+\w+', -1),
]

def uses(src):
    out = {}
    for rx, t in TYPED:
        for m in re.finditer(rx, src):
            g = m.groups()
            if t == 1:
                typ, n = g[0], idname(g[1], g[2])
            elif t == -1:
                typ, n = g[2], idname(g[0], g[1])
            else:
                typ, n = t, idname(g[0], g[1])
            typ = typ.split('.')[-1]
            prev = out.get(n)
            if prev is None or prev == 'View':
                out[n] = typ
    return out

def layouts_in(src):
    ls = set(re.findall(r'R\.layout\.(\w+)', src))
    for v in re.findall(r'\b(2131[5-6]\d{5})\b', src):
        if int(v) in NUMLAY: ls.add(NUMLAY[int(v)])
    return ls

files = [f for f in glob.glob(J + '/**/*.java', recursive=True) if '/R$' not in f]
allsrc = {f: open(f, encoding='utf-8', errors='replace').read() for f in files}
ADAPTER = re.compile(r'extends\s+(BaseQuickAdapter|BaseMultiItemQuickAdapter|RecyclerView\.Adapter|BaseAdapter|ArrayAdapter|PagerAdapter|BaseProviderMultiAdapter|BaseItemProvider|BaseRecyclerViewAdapter|WeSwipeProxyAdapter|ChatItemProvider|BaseMessageProvider|TextMessageProvider|RecyclerView\.ViewHolder|BaseViewHolder|BasePagerAdapter)\b')
for f, src in sorted(allsrc.items()):
    if not ADAPTER.search(src):
        continue
    cls = os.path.basename(f)[:-5]
    lays = layouts_in(src)
    # layouts handed in by callers: new Cls(R.layout.x ...)
    for g, s2 in allsrc.items():
        for m in re.finditer(r'new\s+' + cls + r'\s*(?:<[^>]*>)?\(\s*(?:[\w.]+(?:\([^()]*\))?\s*,\s*)?(?:R\.layout\.(\w+)|(2131[5-6]\d{5}))', s2):
            lays.add(m.group(1) or NUMLAY.get(int(m.group(2)), m.group(2)))
    u = uses(src)
    rel = os.path.relpath(f, J)
    if not lays:
        if VERBOSE:
            print('%s\tNO LAYOUT FOUND\t%s' % (rel, ','.join(sorted(u))))
        continue
    own = layouts_in(src)
    # a layout named in the file: the file's view types share the rows (union); each layout handed in by a caller holds all
    groups = [own] if own else [{l} for l in sorted(lays)]
    for group in groups:
        views = {}
        for l in group:
            v = layout_views(l)
            if v is None: print('%s\t%s\tLAYOUT MISSING' % (rel, l))
            else: views.update(v)
        for n, t in sorted(u.items()):
            tag = views.get(n)
            # a tag of another type than the cast (a subclass's name ends with its base's: RoundTextView)
            wrong = tag and t != 'View' and not tag.split('.')[-1].endswith(t)
            if VERBOSE or not tag or wrong:
                print('%s\t%s\t%s\t%s\t%s%s' % (rel, '+'.join(sorted(group)), n, t, tag or 'MISSING', '\tTYPE?' if wrong else ''))

# the other way: views a row layout holds that its adapter never names (another screen's views)
if '--extra' in sys.argv:
    print('---- extra')
    for f, src in sorted(allsrc.items()):
        if not ADAPTER.search(src):
            continue
        cls = os.path.basename(f)[:-5]
        lays = layouts_in(src)
        for g, s2 in allsrc.items():
            for m in re.finditer(r'new\s+' + cls + r'\s*(?:<[^>]*>)?\(\s*(?:[\w.]+(?:\([^()]*\))?\s*,\s*)?(?:R\.layout\.(\w+)|(2131[5-6]\d{5}))', s2):
                lays.add(m.group(1) or NUMLAY.get(int(m.group(2)), m.group(2)))
        named = set(re.findall(r'R\.id\.(\w+)', src)) | {NUMID.get(int(v), v) for v in re.findall(r'\b(213\d{7})\b', src)}
        for l in sorted(lays):
            v = layout_views(l) or {}
            extra = sorted(set(v) - named)
            if extra:
                print('%s\t%s\t%d/%d\t%s' % (cls, l, len(extra), len(v), ' '.join(extra)))
