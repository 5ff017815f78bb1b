/*
 * Probes whether the device grants root. isRooted runs "ls /data/" in a su shell once and caches
 * the answer in static fields. hasSuInPath lists su in every PATH directory through a plain shell
 * and looks for setuid permission bits. runCommands feeds a command list to a shell and collects
 * all of its output lines.
 */
package ctrip.android.crunner.root;

import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;

public class RootChecker {
    private static boolean checked;
    private static boolean rooted;

    static {
        checked = false;
        rooted = false;
    }

    public static boolean isRooted() {
        if (!checked) {
            // checked is set before the probe runs, so a failed probe is never retried and rooted
            // stays false.
            checked = true;
            Process ec = null;
            try {
                ec = Runtime.getRuntime().exec("su");
                DataOutputStream os = new DataOutputStream(ec.getOutputStream());
                DataInputStream osRes = new DataInputStream(ec.getInputStream());
                BufferedReader br = new BufferedReader(new InputStreamReader(osRes));
                os.writeBytes("ls /data/\n");
                os.writeBytes("exit\n");
                os.flush();

                ec.waitFor();
                String line = br.readLine();
                // Only standard output is read, so an error from a denied listing does not count;
                // any line of output marks the device rooted.
                if (null != line) {
                    rooted = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (ec != null) {
                    ec.destroy();
                }
            }
        }
        return rooted;
    }

    public static boolean hasSuInPath() {
        // Looks for a setuid su binary in every $PATH directory
        String commands = System.getenv("PATH");
        ArrayList cmds = new ArrayList();
        // PATH is split on colons, with one ls -l per directory; for example, /sbin:/system/bin
        // gives "ls -l /sbin/su" and "ls -l /system/bin/su".
        String[] debugMsg = commands.split(":");
        StringBuilder debugOutput = new StringBuilder();
        debugOutput.append("PATH: \n ");

        for (int responses = 0; responses < debugMsg.length; ++responses) {
            cmds.add("ls -l " + debugMsg[responses] + "/su");
            debugOutput.append(debugMsg[responses]).append(" \n  ");
        }

        ArrayList debugMsg1 = runCommands("/system/bin/sh", cmds);
        String commands1 = " ";
        debugOutput.append("RESPONSE: \n ");

        for (int i = 0; i < debugMsg1.size(); ++i) {
            commands1 = commands1 + (String) debugMsg1.get(i);
            debugOutput.append((String) debugMsg1.get(i)).append("\n   ");
        }

        boolean found = false;
        // Both patterns have s in the owner execute position (setuid); the check runs on all
        // listing lines joined together, so one match in any directory sets found.
        if (commands1.contains("-rwsr-sr-x")) {
            found = true;
        } else if (commands1.contains("-rwsr-xr-x")) {
            found = true;
        }

        if (found) {
            Process ec = null;
            try {
                // After a match, su at /system/xbin is launched with the same ls and exit input;
                // its output is not read and its failures are ignored, so found alone decides the
                // result.
                ec = Runtime.getRuntime().exec("/system/xbin/su");
                DataOutputStream os = new DataOutputStream(ec.getOutputStream());
                os.writeBytes("ls /data/\n");
                os.writeBytes("exit\n");
                os.flush();
                ec.waitFor();
            } catch (Exception ignored) {
            } finally {
                if (ec != null) {
                    ec.destroy();
                }
            }
        }

        return found;
    }

    public static ArrayList<String> runCommands(String command, ArrayList<String> commands) {
        Process p = null;
        ArrayList response = new ArrayList();

        try {
            p = Runtime.getRuntime().exec(command);
            BufferedOutputStream out = new BufferedOutputStream(p.getOutputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(p.getInputStream()));
            Iterator iterator = commands.iterator();

            while (iterator.hasNext()) {
                String line = (String) iterator.next();
                Log.i("run", "command: " + line);
                // Appending 2>&1 routes each command's error output into standard output, so "not
                // found" messages also land in the returned list.
                out.write((line + " 2>&1\n").getBytes());
            }

            // Without the trailing exit, the shell would keep waiting for input and the read loop
            // below would never reach end of stream.
            out.write("exit\n".getBytes());
            out.flush();
            String line1;
            while ((line1 = reader.readLine()) != null) {
                Log.i("run", "result: " + line1);
                response.add(line1);
            }

            p.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (p != null) {
                p.destroy();
            }
        }

        return response;
    }
}
