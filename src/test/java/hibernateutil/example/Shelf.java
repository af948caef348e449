package hibernateutil.example;

import javax.persistence.Embeddable;

/**
 * Where an Item stands; embedded in its row, so "shelf.code" is a nested path.
 */
@Embeddable
public class Shelf {

	private String code;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String toString() {
		return code;
	}
}
