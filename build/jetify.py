#!/usr/bin/env python3
"""Build step: rewrites the support-library references of classes compiled against it (SmartRefreshLayout
2.x) to their androidx classes, as Android's Jetifier does. Edits the UTF-8 constants of each class file in
place. Usage: jetify.py DIR..."""
import os
import struct
import sys

MAP = [
    ('android/support/annotation/', 'androidx/annotation/'),
    ('android/support/design/widget/AppBarLayout', 'com/google/android/material/appbar/AppBarLayout'),
    ('android/support/design/widget/CoordinatorLayout', 'androidx/coordinatorlayout/widget/CoordinatorLayout'),
    ('android/support/v4/app/', 'androidx/fragment/app/'),
    ('android/support/v4/content/', 'androidx/core/content/'),
    ('android/support/v4/view/ViewPager', 'androidx/viewpager/widget/ViewPager'),
    ('android/support/v4/view/', 'androidx/core/view/'),
    ('android/support/v4/widget/NestedScrollView', 'androidx/core/widget/NestedScrollView'),
    ('android/support/v7/widget/RecyclerView', 'androidx/recyclerview/widget/RecyclerView'),
]
MAP += [(a.replace('/', '.'), b.replace('/', '.')) for a, b in MAP]
SIZES = {3: 4, 4: 4, 5: 8, 6: 8, 7: 2, 8: 2, 9: 4, 10: 4, 11: 4, 12: 4, 15: 3, 16: 2, 17: 4, 18: 4, 19: 2, 20: 2}


def jetify(data):
    count = struct.unpack('>H', data[8:10])[0]
    out, pos, i, changed = [data[:10]], 10, 1, False
    while i < count:
        tag = data[pos]
        if tag == 1:
            length = struct.unpack('>H', data[pos + 1:pos + 3])[0]
            text = data[pos + 3:pos + 3 + length]
            new = text
            for old, repl in MAP:
                new = new.replace(old.encode(), repl.encode())
            changed |= new != text
            out.append(bytes([1]) + struct.pack('>H', len(new)) + new)
            pos += 3 + length
        else:
            out.append(data[pos:pos + 1 + SIZES[tag]])
            pos += 1 + SIZES[tag]
            i += 1 if tag in (5, 6) else 0
        i += 1
    out.append(data[pos:])
    return b''.join(out) if changed else None


for root in sys.argv[1:]:
    for folder, _, files in os.walk(root):
        for name in files:
            if name.endswith('.class'):
                path = os.path.join(folder, name)
                with open(path, 'rb') as f:
                    new = jetify(f.read())
                if new is not None:
                    with open(path, 'wb') as f:
                        f.write(new)
