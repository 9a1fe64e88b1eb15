/*
 * File filter that logs every name it sees through the manager and accepts a file only when its
 * trimmed name is absent from keepNames. For example, if keepNames holds "a.jpg", a file named
 * "a.jpg " is rejected and "b.jpg" is accepted.
 */
package unnamed;

import com.lanrinor.Manager.VipEtagManager;

import java.io.File;
import java.io.FileFilter;
import java.util.List;

public class UnlistedFileFilter implements FileFilter {
	final VipEtagManager manager;
	final List keepNames;

	public UnlistedFileFilter(VipEtagManager manager, List keepNames) {
		this.manager = manager;
		this.keepNames = keepNames;
	}

	@Override
	public boolean accept(File pathname) {
		boolean accepted = true;
		StringBuilder append = new StringBuilder("pathname.getName = ").append(pathname.getName());
		this.manager.log(append.toString());
		accepted =  !this.keepNames.contains(pathname.getName().trim()) && accepted;
		return accepted;
	}
}
