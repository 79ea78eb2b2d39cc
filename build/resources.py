#!/usr/bin/env python3
"""Build step run by Maven (generate-sources), from the project's folder.

1. Unpacks each AAR that copy-dependencies put in target/aars: its classes.jar and libs/*.jar into
   target/classes (androidx.test's into target/test-classes), its res/ into target/aar-res with the
   rewrites that Debian's aapt (v1) needs.
2. Runs aapt: the app's R (target/generated-sources/r) and target/resources.ap_ with the assets.
3. Writes an R class for each library package, with the app's ids.
4. Points Robolectric at the resource apk (test_config.properties).
Usage: resources.py FRAMEWORK_RES_APK
"""
import io, os, re, shutil, subprocess, sys, zipfile

FRAMEWORK = sys.argv[1]
T = 'target'
AARS, RES, GEN = f'{T}/aars', f'{T}/aar-res', f'{T}/generated-sources/r'
APK = os.path.abspath(f'{T}/resources.ap_')
QUALIFIED_V = re.compile(r'-v(\d+)(-|$)')


def unzip_jar(data, dest):
    with zipfile.ZipFile(io.BytesIO(data)) as jar:
        for name in jar.namelist():
            if not name.endswith('/'):
                out = os.path.join(dest, name)
                os.makedirs(os.path.dirname(out), exist_ok=True)
                with open(out, 'wb') as f:
                    f.write(jar.read(name))


def rewrite_values(text):
    text = re.sub(r'<id name=', '<item type="id" name=', text)
    text = re.sub(r'<item type="id" (name="[^"]*")>([^<]*)</id>', r'<item type="id" \1>\2</item>', text)
    text = re.sub(r'<macro name="[^"]*">[^<]*</macro>', '', text)
    text = re.sub(r'<dimen name="([^"]*)">(-?[\d.]+%)</dimen>',
                  r'<item name="\1" type="dimen" format="fraction">\2</item>', text)

    def styleable(m):
        body = re.sub(r'<attr format="[^"]*" (name="android:)', r'<attr \1', m.group(0))
        body = re.sub(r'(<attr name="android:[^"]*")\s+format="[^"]*"', r'\1', body)
        return body.replace('<attr name="android:lStar"/>', '<attr name="lStar" format="float"/>')
    return re.sub(r'<declare-styleable.*?</declare-styleable>', styleable, text, flags=re.S)


def unpack(aar):
    name = aar[:-4]
    test = name.startswith('androidx.test.')
    dest = f'{T}/test-classes' if test else f'{T}/classes'
    res_dir = f'{RES}/{name}'
    with zipfile.ZipFile(f'{AARS}/{aar}') as z:
        names = z.namelist()
        for jar in [n for n in names if n == 'classes.jar' or (n.startswith('libs/') and n.endswith('.jar'))]:
            unzip_jar(z.read(jar), dest)
        package = re.search(r'package="([^"]+)"', z.read('AndroidManifest.xml').decode()).group(1)
        rtxt = z.read('R.txt').decode() if 'R.txt' in names else ''
        res = [n for n in names if n.startswith('res/') and not n.endswith('/')]
        if test or not res:
            return package, rtxt, None
        macros = {}
        for n in res:
            if n.startswith('res/values'):
                for k, v in re.findall(r'<macro name="([^"]*)">([^<]*)</macro>', z.read(n).decode()):
                    macros[k] = v.strip()
        shutil.rmtree(res_dir, ignore_errors=True)
        for n in res:
            folder = n.split('/')[1]
            m = QUALIFIED_V.search(folder)
            if m and int(m.group(1)) > 29:
                continue
            data = z.read(n)
            if n.endswith('.xml'):
                text = data.decode()
                for _ in range(3):
                    text = re.sub(r'@macro/([\w.]+)', lambda m: macros[m.group(1)], text)
                if folder.startswith('values'):
                    text = rewrite_values(text)
                if folder.startswith('layout'):
                    text = text.replace('"@id/', '"@+id/')
                text = text.replace('android:lStar=', 'app:lStar=')
                if 'app:lStar=' in text and 'xmlns:app=' not in text:
                    text = re.sub(r'(<\w+)', r'\1 xmlns:app="http://schemas.android.com/apk/res-auto"', text, count=1)
                data = text.encode()
            out = f'{res_dir}/{n}'
            os.makedirs(os.path.dirname(out), exist_ok=True)
            with open(out, 'wb') as f:
                f.write(data)
        return package, rtxt, f'{res_dir}/res'


def read_symbols(text):
    symbols = {}
    for line in text.splitlines():
        parts = line.split(' ', 3)
        if len(parts) == 4:
            symbols[(parts[1], parts[2])] = (parts[0], parts[3])
    return symbols


def write_library_r(package, rtxt, app):
    lines = [f'package {package};', 'public final class R {']
    by_type = {}
    for (rtype, name), (jtype, value) in read_symbols(rtxt).items():
        jtype, value = app.get((rtype, name), (jtype, value))
        by_type.setdefault(rtype, []).append(f'    public static {jtype} {name} = {value};')
    for rtype, fields in by_type.items():
        lines += [f'  public static final class {rtype} {{'] + fields + ['  }']
    lines.append('}')
    out = f'{GEN}/{package.replace(".", "/")}/R.java'
    os.makedirs(os.path.dirname(out), exist_ok=True)
    with open(out, 'w') as f:
        f.write('\n'.join(lines) + '\n')


def main():
    libraries, res_dirs = {}, []
    for aar in sorted(os.listdir(AARS)):
        package, rtxt, res = unpack(aar)
        if rtxt.strip():
            libraries[package] = libraries.get(package, '') + rtxt + '\n'
        if res and os.path.isdir(res):
            res_dirs.append(res)
    shutil.rmtree(GEN, ignore_errors=True)
    os.makedirs(GEN)
    command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '-M', 'src/main/AndroidManifest.xml',
               '-I', FRAMEWORK, '-J', GEN, '-F', APK, '--output-text-symbols', T, '-S', 'src/main/res']
    for res in res_dirs:
        command += ['-S', res]
    command += ['-A', 'src/main/assets']
    subprocess.run(command, check=True)
    with open(f'{T}/R.txt') as f:
        app = read_symbols(f.read())
    app_package = re.search(r'package="([^"]+)"', open('src/main/AndroidManifest.xml').read()).group(1)
    for package, rtxt in libraries.items():
        if package != app_package:
            write_library_r(package, rtxt, app)
    config = f'{T}/test-classes/com/android/tools/test_config.properties'
    os.makedirs(os.path.dirname(config), exist_ok=True)
    with open(config, 'w') as f:
        f.write(f'android_resource_apk={APK}\n')


main()
