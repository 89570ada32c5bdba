/*
 * Boots an embedded container with two env-entry overrides written beside the module's deployment
 * descriptor. It then checks how create() handles a taken user name: the e-mail becomes the user
 * name, and the call fails when that e-mail is itself already a user name. The finally block
 * closes the container and removes the file.
 */
package org.jalnevan.model;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;

import org.jalnevan.entities.User;
import org.jalnevan.util.exceptions.DuplicateUserException;
import org.junit.Test;

/**
 * create() with the env-entries allowEmailAsUserName and allow2AccountToSingleEmail set true. The
 * container reads such overrides only beside the module's own META-INF/ejb-jar.xml.
 */
public class EmailRulesTest
{

	@Test
	public void takenUserNameFallsBackToEmail() throws Exception
	{
		// Resolves the properties file next to the descriptor found on the classpath, because the
		// container only reads overrides from that directory.
		final File overrides = new File(User.class.getResource("/META-INF/ejb-jar.xml").toURI().resolve("email.env-entries.properties"));
		Files.write(overrides.toPath(), "UserManagerEJB.allowEmailAsUserName=true\nUserManagerEJB.allow2AccountToSingleEmail=true\n".getBytes());
		final Properties props = new Properties();
		// Prefix "email" makes the container look for email.env-entries.properties, the file just
		// written.
		props.put("openejb.altdd.prefix", "email");
		props.put("envprops.override", "true");
		final EJBContainer container = EJBContainer.createEJBContainer(props);
		try
		{
			final UserManager<User> users = UserManagerExample.lookUp(container);
			users.create(new User("bob", "pw", "bob@example.org", "Bob", "One"));
			users.create(new User("bob", "pw", "bob2@example.org", "Bob", "Two"));
			assertNotNull(users.find("bob2@example.org"));
			users.create(new User("carol@example.org", "pw", "carol2@example.org", "Carol", "One"));
			try
			{
				users.create(new User("bob", "pw", "carol@example.org", "Bob", "Three"));
				fail("the e-mail is already a user name");
			}
			catch (final DuplicateUserException expected)
			{
			}
		}
		finally
		{
			container.close();
			// Removes the overrides after the container is closed, so later container starts in
			// the same build use the default env-entries.
			overrides.delete();
		}
	}
}
