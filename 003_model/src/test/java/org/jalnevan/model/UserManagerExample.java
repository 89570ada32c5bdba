/*
 * Test helpers plus a runnable walkthrough. lookUp fetches the bean from a started container, and
 * logIn opens a JNDI context whose credentials set the caller's identity until it is closed. main
 * registers two users, logs one in, lists users by first name, and changes a password inside a
 * session as "user".
 */
package org.jalnevan.model;

import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import org.jalnevan.entities.User;

/**
 * Boots the embedded EJB container, looks UserManagerEJB up and calls it.
 */
public class UserManagerExample
{

	@SuppressWarnings("unchecked")
	static UserManager<User> lookUp(final EJBContainer container) throws NamingException
	{
		// Portable global JNDI name: module "model", bean UserManagerEJB. The cast is unchecked
		// because lookup returns Object.
		return (UserManager<User>) container.getContext().lookup("java:global/model/UserManagerEJB");
	}

	/** Logs the calling thread in against users.properties / groups.properties until close(). */
	static InitialContext logIn(final String user, final String password) throws NamingException
	{
		final Properties props = new Properties();
		// OpenEJB's local factory authenticates the principal and credentials given below when the
		// context is created.
		props.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
		props.put(Context.SECURITY_PRINCIPAL, user);
		props.put(Context.SECURITY_CREDENTIALS, password);
		return new InitialContext(props);
	}

	public static void main(final String[] args) throws Exception
	{
		final EJBContainer container = EJBContainer.createEJBContainer();
		try
		{
			final UserManager<User> users = lookUp(container);
			users.create(new User("jdoe", "secret", "jdoe@example.org", "John", "Doe"));
			users.create(new User("jsmith", "pass", "jsmith@example.org", "John", "Smith"));
			System.out.println("Registered: " + users.findAll().size() + " users");
			System.out.println("Logged in: " + users.logInUser("jdoe", "secret").getUserName());
			for (final User user : users.findAllUsersWithName("John"))
			{
				System.out.println("Named John: " + user.getUserName());
			}
			// The three-argument password change needs a caller in the user role, so it runs
			// inside this session.
			final InitialContext session = logIn("user", "userpass");
			users.changeUserPassword("jdoe", "secret", "changed");
			// Closing the context ends the login; the next call runs without those credentials.
			session.close();
			System.out.println("Logged in with the new password: " + users.logInUser("jdoe", "changed").getUserName());
		}
		finally
		{
			container.close();
		}
	}
}
