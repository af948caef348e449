/*
 * The entity that the example and the tests store. Hibernate fills id on save, and the embedded
 * Shelf's code is kept in the item's own row. The no-argument constructor leaves every field at
 * null, zero or false, which is how the tests build a change that sets only chosen fields.
 */
package hibernateutil.example;

import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.Id;

/**
 * The example's entity: an id that Hibernate generates and a few plain fields.
 */
@Entity
public class Item {

	@Id
	@GeneratedValue
	private Long id;
	private String name;
	private double price;
	private int qty;
	private boolean active;
	/**
	 * Null on a new Item; setting the path shelf.code through ReflectionUtility or ConvertToPojos
	 * creates the Shelf first.
	 */
	@Embedded
	private Shelf shelf;

	public Item() {
	}

	public Item(String name, double price, int qty, boolean active) {
		this.name = name;
		this.price = price;
		this.qty = qty;
		this.active = active;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getQty() {
		return qty;
	}

	public void setQty(int qty) {
		this.qty = qty;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public Shelf getShelf() {
		return shelf;
	}

	public void setShelf(Shelf shelf) {
		this.shelf = shelf;
	}

	public String toString() {
		return "Item[" + id + ", " + name + ", " + price + ", " + qty + ", " + active + ", " + shelf + "]";
	}
}
