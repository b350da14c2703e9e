/*
 * Works out, for one tapped piece on a chess lesson board, where it may move and what it may
 * capture, and reports checkmate. onClick clears old marks and calls find, which branches on the
 * piece's tag in the pos grid. find shows spots with LessonSpotClick listeners and colors
 * capturable pieces yellow with Lesson_attack listeners, which it keeps in attacked. While
 * isWhiteKingCheck is set, find hands tags 1, 3, 4, 5 and 8 to attack, which writes each move into
 * pos, asks confirm_check about the king, and undoes it. A tap on the tag 10 king runs
 * false_checkmate, then findcheck.
 */
package app.android.com.minichessapp;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One instance serves one piece button. The board state it reads and writes (pos, spots, attacked
 * and the check flags) is not declared in this class, so it is inherited from lesson. Tags up to
 * 10 form one side and tags above 10 the other, with 10 and 20 as the kings: findcheck reads
 * red_set by tags 1 to 10 and black_set by tags 11 to 20. The capture tests in find accept only 11
 * to 19 or below 10, so find never offers either king as a target.
 */
public class lesson_movement extends lesson implements View.OnClickListener {
    /**
     * The piece this instance acts for. find and attack locate it in pos by identity, and the
     * trial moves in attack and the castling probes in findcheck move it inside pos and then put
     * it back. confirm_check skips whichever cell holds it, so it never counts as an attacker
     * while one of its own trial moves is in place.
     */
    ImageButton chess_piece;
    /**
     * Handed unchanged to every LessonSpotClick, Lesson_attack and Attack_remove this class
     * creates, and to the instances built in false_checkmate; nothing in this class reads it
     * otherwise.
     */
    ImageButton boa;
    /**
     * Pieces of the tag 1 to 10 side, as findcheck reads them. findcheck walks this list to
     * collect the squares that bar the tag above 10 king. false_checkmate tries every piece in it
     * when the check is on isWhiteKingCheck alone, and king captures pass it to Attack_remove.
     */
    public ArrayList<ImageButton>red_set;
    /**
     * Pieces of the tag 11 to 20 side. findcheck walks this list when the tag 10 king is tapped,
     * and false_checkmate tries each of its pieces through attack() when isBlackKingCheck is set.
     */
    public ArrayList<ImageButton>black_set;
    /**
     * Buttons from spots for the squares the opposing side reaches. findcheck fills this list and
     * empties it at its start, and a king move onto a listed square is refused. It is held by
     * reference, so the caller and the instances built in false_checkmate see the same contents.
     */
    public ArrayList<ImageButton> all_spots;
    /**
     * Receives the checkmate message from findcheck; nothing else in this class writes to it.
     */
    public TextView check_text;
    /**
     * Stored and handed on to the instances built in false_checkmate, but never read or written in
     * this class.
     */
    public TextView other_text;


    /**
     * Only keeps the given references. The lists are not copied, so a change made here to
     * all_spots is seen by every holder of that list. No board lookup happens until onClick runs.
     */
    public lesson_movement(ImageButton chess_piece, ImageButton boa, ArrayList<ImageButton>red_set, ArrayList<ImageButton>black_set, ArrayList<ImageButton> all_spots,TextView check_text,TextView other_text){
        this.chess_piece = chess_piece;
        this.boa = boa;
        this.red_set = red_set;
        this.black_set = black_set;
        this.all_spots = all_spots;
        this.check_text = check_text;
        this.other_text = other_text;
    }

    /**
     * Runs on each tap of chess_piece. The steps go in a fixed order: flags are reset, old marks
     * are cleared, the piece is marked, the last tap's capture listeners are detached, and only
     * then does find draw the new options. This way find works on a clean board with an empty
     * attacked list.
     */
    @Override
    public void onClick(View v) {
        // isEn is raised only by the en passant branches of find, so it must start false on every
        // tap or an old en passant state would carry over. isIllegalMove is not read in this
        // class; it is only reset here.
        isIllegalMove = false;
        isEn = false;
        // clean runs first because it resets every piece's background; running it afterwards would
        // wipe the green mark. The spots shown for an earlier tap are hidden with it.
        clean();
        L_invisible();
        // Green marks the selected piece. The mark stays until the next clean() resets every
        // background on the board.
        chess_piece.setBackgroundColor(Color.GREEN);
        // Pieces marked yellow on the last tap still hold a Lesson_attack listener bound to the
        // piece tapped then. Setting each listener to null removes it, and clearing attacked
        // afterwards keeps the list from growing from one tap to the next.
        for (int i = 0; i < attacked.size(); i++) {
            attacked.get(i).setOnClickListener(null);
        }
        attacked.clear();
        // find runs last, so its yellow marks and new listeners are not wiped by the cleanup steps
        // above.
        find();
    }
    /**
     * Resets the background of each piece on the board to transparent, which wipes both the green
     * selection and the yellow capture marks. Listeners are left alone; onClick detaches those
     * separately through attacked.
     */
    public void clean() {
        for (int i = 0; i < pos.length; i++) {
            for (int j = 0; j < pos[i].length; j++) {
                // Empty squares hold null in pos, so they are skipped to avoid calling a method on
                // a missing button.
                if (pos[i][j] != null) {
                    pos[i][j].setBackgroundColor(Color.TRANSPARENT);
                }
            }
        }
    }

    /**
     * Finds chess_piece in pos by identity and offers its moves according to its tag. The scan
     * over all 64 cells does not stop after the match. row and col are then the base for every
     * offset below.
     */
    public void find() {
        for (int i = 0; i < pos.length; i++) {
            for (int j = 0; j < pos[i].length; j++) {
                if (pos[i][j] == chess_piece) {
                    int row = i;
                    int col = j;
                    // The (int) cast unboxes the tag object, so each piece's tag must be an
                    // Integer or the cast throws.
                    int tag = (int) pos[i][j].getTag();
                    // Only tags 1, 3, 4, 5, 8 and 10 have cases. Any other tag, including every
                    // tag above 10, reaches default, and the tap shows nothing but the green mark.
                    switch (tag) {
                        case 1:
                            // While the tag 10 king is in check, every piece with a case here
                            // defers to attack(). attack() shows only moves after which
                            // confirm_check finds no king reached, and it offers attacking_piece
                            // as the only capture.
                            if (isWhiteKingCheck) {
                                attack();
                                break;
                            }
                            // In lessons 3 to 7, a piece named "Pawn" gets a cut-down move set and
                            // breaks out of the switch. Any other lesson number, or another piece
                            // name, falls through to the full pawn rules below.
                            if (piece_name.equals("Pawn")) {
                                // Lesson 3 shows only the two-square step, and it tests only the
                                // target cell. Example: a pawn at (6, 2) gets a spot at (4, 2)
                                // when pos[4][2] is null.
                                if (lesson_num == 3) {
                                    if (pos[row - 2][col] == null) {
                                        spots[row - 2][col].setVisibility(View.VISIBLE);
                                        spots[row - 2][col].setOnClickListener(new LessonSpotClick(spots[row - 2][col], chess_piece, boa));
                                    }
                                    break;
                                } else if (lesson_num == 4) {
                                    // Lesson 4 offers only the capture up and to the left. The col
                                    // != 0 test keeps col - 1 on the board, so a pawn at (6, 0)
                                    // gets nothing in this lesson.
                                    if (col != 0) {
                                        if (pos[row - 1][col - 1] != null) {
                                            int des_tag = (int) pos[row - 1][col - 1].getTag();
                                            // Targets are tags 11 to 19, the other side minus its
                                            // tag 20 king. A hit turns yellow, gets a
                                            // Lesson_attack listener bound to this pawn, and goes
                                            // into attacked so the next onClick can detach that
                                            // listener.
                                            if (des_tag > 10 && des_tag < 20) {
                                                pos[row - 1][col - 1].setBackgroundColor(Color.YELLOW);
                                                pos[row - 1][col - 1].setOnClickListener(new Lesson_attack(pos[row - 1][col - 1], chess_piece, boa));
                                                attacked.add(pos[row - 1][col - 1]);
                                            }
                                        }
                                    }
                                    break;
                                } else if (lesson_num == 5) {
                                    // the pawn offers no moves in this lesson
                                    break;
                                } else if (lesson_num == 6) {
                                    // Lesson 6 forces two_forward on, so the test that follows
                                    // always passes, and only the right-hand en passant case is
                                    // checked. Example: a pawn at (3, 4) next to a tag 13 piece at
                                    // (3, 5) gets a spot at (2, 5), the neighbor turns yellow, and
                                    // isEn becomes true.
                                    two_forward = true;
                                    if (two_forward) {
                                        if (pos[row][col + 1] != null && row == 3) {
                                            int des_tag = (int) pos[row][col + 1].getTag();
                                            if (des_tag > 10 && des_tag < 20) {
                                                isEn = true;
                                                spots[row - 1][col + 1].setVisibility(View.VISIBLE);
                                                spots[row - 1][col + 1].setOnClickListener(new LessonSpotClick(spots[row - 1][col + 1], chess_piece, boa));
                                                pos[row][col + 1].setBackgroundColor(Color.YELLOW);
                                                // Clearing two_forward after one offer means the
                                                // flag has to be set again before another en passant
                                                // spot can appear.
                                                two_forward = false;
                                            }
                                        }
                                    }
                                    break;
                                } else if (lesson_num == 7) {
                                    // the pawn offers no moves in this lesson
                                    break;
                                }
                            }
                            //pawn needs one square forward, two forward, and if it can eat, do it
                            if (pos[row - 1][col] == null) {
                                // One step up to row - 1, onto an empty square only. Tag 1 pawns
                                // move toward row 0, so a pawn at (5, 3) gets a spot at (4, 3)
                                // only when pos[4][3] is null; a piece on that square blocks the
                                // step and cannot be taken head-on.
                                spots[row - 1][col].setVisibility(View.VISIBLE);
                                spots[row - 1][col].setOnClickListener(new LessonSpotClick(spots[row - 1][col], chess_piece, boa));
                            }
                            // Row 6 is the start row of tag 1 pawns; the extra spot is on row 4,
                            // for example from (6, 3) to (4, 3), and both squares ahead must be
                            // empty.
                            if (row == 6) {
                                if (pos[row - 2][col] == null && pos[row - 1][col] == null) {
                                    spots[row - 2][col].setVisibility(View.VISIBLE);
                                    spots[row - 2][col].setOnClickListener(new LessonSpotClick(spots[row - 2][col], chess_piece, boa));
                                }
                            }
                            // Diagonal captures go up one row. The col != 0 and col != 7 guards
                            // keep col - 1 and col + 1 inside 0 to 7, so a pawn on an edge column
                            // tests only its inner side.
                            if (col != 0) {
                                if (pos[row - 1][col - 1] != null) {
                                    int des_tag = (int) pos[row - 1][col - 1].getTag();
                                    if (des_tag > 10 && des_tag < 20) {
                                        pos[row - 1][col - 1].setBackgroundColor(Color.YELLOW);
                                        pos[row - 1][col - 1].setOnClickListener(new Lesson_attack(pos[row - 1][col - 1], chess_piece, boa));
                                        attacked.add(pos[row - 1][col - 1]);
                                    }
                                }
                                // En passant needs two_forward set, the pawn on row 3, and a tag
                                // 11 to 19 piece beside it on that row. Example: a pawn at (3, 2)
                                // with a neighbor at (3, 1) gets a spot at (2, 1), the neighbor
                                // turns yellow, and isEn is raised. The neighbor gets no listener
                                // and stays out of attacked.
                                if (two_forward) {
                                    if (pos[row][col - 1] != null && row == 3) {
                                        int des_tag = (int) pos[row][col - 1].getTag();
                                        if (des_tag > 10 && des_tag < 20) {
                                            isEn = true;
                                            spots[row - 1][col - 1].setVisibility(View.VISIBLE);
                                            spots[row - 1][col - 1].setOnClickListener(new LessonSpotClick(spots[row - 1][col - 1], chess_piece, boa));
                                            pos[row][col - 1].setBackgroundColor(Color.YELLOW);
                                            // Clearing two_forward here stops the right-hand test
                                            // below from firing in the same tap, so this branch
                                            // shows at most one en passant spot.
                                            two_forward = false;
                                        }
                                    }
                                }
                            }
                            // Mirror of the left side for col + 1, with col != 7 keeping it on the
                            // board. Example: a pawn at (4, 6) with a tag 15 piece at (3, 7) turns
                            // (3, 7) yellow and adds it to attacked.
                            if (col != 7) {
                                if (pos[row - 1][col + 1] != null) {
                                    int des_tag = (int) pos[row - 1][col + 1].getTag();
                                    if (des_tag > 10 && des_tag < 20) {
                                        pos[row - 1][col + 1].setBackgroundColor(Color.YELLOW);
                                        pos[row - 1][col + 1].setOnClickListener(new Lesson_attack(pos[row - 1][col + 1], chess_piece, boa));
                                        attacked.add(pos[row - 1][col + 1]);
                                    }
                                }
                                // Reached only if the left-hand test did not use up two_forward.
                                // The same row 3 rule applies, with the target spot at (row - 1,
                                // col + 1).
                                if (two_forward) {
                                    if (pos[row][col + 1] != null && row == 3) {
                                        int des_tag = (int) pos[row][col + 1].getTag();
                                        if (des_tag > 10 && des_tag < 20) {
                                            isEn = true;
                                            spots[row - 1][col + 1].setVisibility(View.VISIBLE);
                                            spots[row - 1][col + 1].setOnClickListener(new LessonSpotClick(spots[row - 1][col + 1], chess_piece, boa));
                                            pos[row][col + 1].setBackgroundColor(Color.YELLOW);
                                            two_forward = false;
                                        }
                                    }
                                }
                            }
                            break;
                        case 3:
                            // Knights follow the same rule as the other pieces: with the tag 10
                            // king in check, only attack() may list their moves. Inside this case
                            // the tag == 3 test is always true.
                            if (tag == 3 && isWhiteKingCheck) {
                                attack();
                                break;
                            }
                            // Paired offsets: index k moves by (x_increment_knight[k],
                            // y_increment_knight[k]), which gives the eight L-shaped jumps.
                            // Example: from (7, 1), only k = 2, 3 and 4 land on the board, at (6,
                            // 3), (5, 2) and (5, 0).
                            int[] x_increment_knight = {2, 1, -1, -2, -2, -1, 1, 2};
                            int[] y_increment_knight = {1, 2, 2, 1, -1, -2, -2, -1};

                            for (int k = 0; k < x_increment_knight.length; k++) {
                                // Both coordinates are checked against 0 and 7 before pos or spots
                                // is indexed, so an off-board jump is skipped instead of throwing.
                                if (x_increment_knight[k] + row >= 0 && x_increment_knight[k] + row <= 7 && y_increment_knight[k] + col >= 0 && y_increment_knight[k] + col <= 7) {
                                    // A knight jumps, so each target is judged on its own without
                                    // looking at the squares between. An empty target gets a spot.
                                    // An occupied one is a capture only for tags 11 to 19; own
                                    // pieces and the tag 20 king give nothing.
                                    if (pos[row + x_increment_knight[k]][col + y_increment_knight[k]] == null) {
                                        spots[row + x_increment_knight[k]][col + y_increment_knight[k]].setVisibility(View.VISIBLE);
                                        spots[row + x_increment_knight[k]][col + y_increment_knight[k]].setOnClickListener(new LessonSpotClick(spots[row + x_increment_knight[k]][col + y_increment_knight[k]], chess_piece, boa));

                                    } else if (pos[row + x_increment_knight[k]][col + y_increment_knight[k]] != null) {
                                        int des_tag = (int) pos[row + x_increment_knight[k]][col + y_increment_knight[k]].getTag();
                                        if (tag == 3) {
                                            if (des_tag > 10 && des_tag < 20) {
                                                pos[row + x_increment_knight[k]][col + y_increment_knight[k]].setBackgroundColor(Color.YELLOW);
                                                pos[row + x_increment_knight[k]][col + y_increment_knight[k]].setOnClickListener(new Lesson_attack(pos[row + x_increment_knight[k]][col + y_increment_knight[k]], chess_piece, boa));
                                                attacked.add(pos[row + x_increment_knight[k]][col + y_increment_knight[k]]);
                                            }
                                        }
                                    }
                                }
                            }
                            break;
                        case 4:
                            // Bishop. Each of the four rays walks k = 1 to 7 away from the piece,
                            // shows spots on empty squares, and stops at the board edge or the
                            // first piece.
                            if (tag == 4 && isWhiteKingCheck) {
                                attack();
                                break;
                            }
                            // Up-right ray: row falls while col rises. Example: a bishop at (5, 2)
                            // on an empty board reaches (4, 3), (3, 4), (2, 5), (1, 6) and (0, 7);
                            // at k = 6, row - k drops below 0 and the loop ends.
                            for (int k = 1; k < 8; k++) {
                                if ((row - k) < 0) {
                                    break;
                                } else if (col + k > 7) {
                                    break;
                                } else if (pos[row - k][col + k] == null) {
                                    spots[row - k][col + k].setVisibility(View.VISIBLE);
                                    spots[row - k][col + k].setOnClickListener(new LessonSpotClick(spots[row - k][col + k], chess_piece, boa));
                                } else if (pos[row - k][col + k] != null) {
                                    int des_tag = (int) pos[row - k][col + k].getTag();
                                    // tag_choice is the moving piece's own tag. At or below 10 it
                                    // may take tags 11 to 19; above 10 it may take tags below 10.
                                    // Either way both kings, 10 and 20, are left out.
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row - k][col + k].setBackgroundColor(Color.YELLOW);
                                            pos[row - k][col + k].setOnClickListener(new Lesson_attack(pos[row - k][col + k], chess_piece, boa));
                                            attacked.add(pos[row - k][col + k]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row - k][col + k].setBackgroundColor(Color.YELLOW);
                                            pos[row - k][col + k].setOnClickListener(new Lesson_attack(pos[row - k][col + k], chess_piece, boa));
                                            attacked.add(pos[row - k][col + k]);
                                        }
                                    }
                                    // The break comes after the capture test, so the ray stops at
                                    // the first piece whether or not that piece could be taken,
                                    // and squares behind it are never reached.
                                    break;
                                }
                            }
                            // Down-left ray: row rises while col falls. From (5, 2) it visits (6,
                            // 1) and (7, 0), then stops when row + k passes 7.
                            for (int k = 1; k < 8; k++) {
                                if (row + k > 7) {
                                    break;
                                } else if ((col - k) < 0) {
                                    break;
                                } else if (pos[row + k][col - k] == null) {
                                    spots[row + k][col - k].setVisibility(View.VISIBLE);
                                    spots[row + k][col - k].setOnClickListener(new LessonSpotClick(spots[row + k][col - k], chess_piece, boa));
                                } else if (pos[row + k][col - k] != null) {
                                    int des_tag = (int) pos[row + k][col - k].getTag();
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row + k][col - k].setBackgroundColor(Color.YELLOW);
                                            pos[row + k][col - k].setOnClickListener(new Lesson_attack(pos[row + k][col - k], chess_piece, boa));
                                            attacked.add(pos[row + k][col - k]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row + k][col - k].setBackgroundColor(Color.YELLOW);
                                            pos[row + k][col - k].setOnClickListener(new Lesson_attack(pos[row + k][col - k], chess_piece, boa));
                                            attacked.add(pos[row + k][col - k]);
                                        }
                                    }
                                    break;
                                }
                            }
                            // Down-right ray. From (5, 2) it visits (6, 3) and (7, 4), then stops
                            // when row + k passes 7.
                            for (int k = 1; k < 8; k++) {
                                if (row + k > 7) {
                                    break;
                                } else if ((col + k) > 7) {
                                    break;
                                } else if (pos[row + k][col + k] == null) {
                                    spots[row + k][col + k].setVisibility(View.VISIBLE);
                                    spots[row + k][col + k].setOnClickListener(new LessonSpotClick(spots[row + k][col + k], chess_piece, boa));
                                } else if (pos[row + k][col + k] != null) {
                                    int des_tag = (int) pos[row + k][col + k].getTag();
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row + k][col + k].setBackgroundColor(Color.YELLOW);
                                            pos[row + k][col + k].setOnClickListener(new Lesson_attack(pos[row + k][col + k], chess_piece, boa));
                                            attacked.add(pos[row + k][col + k]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row + k][col + k].setBackgroundColor(Color.YELLOW);
                                            pos[row + k][col + k].setOnClickListener(new Lesson_attack(pos[row + k][col + k], chess_piece, boa));
                                            attacked.add(pos[row + k][col + k]);
                                        }
                                    }
                                    break;
                                }
                            }
                            // Up-left ray. From (5, 2) it visits (4, 1) and (3, 0), then col - k
                            // drops below 0.
                            for (int k = 1; k < 8; k++) {
                                if (row - k < 0) {
                                    break;
                                } else if (col - k < 0) {
                                    break;
                                } else if (pos[row - k][col - k] == null) {
                                    spots[row - k][col - k].setVisibility(View.VISIBLE);
                                    spots[row - k][col - k].setOnClickListener(new LessonSpotClick(spots[row - k][col - k], chess_piece, boa));
                                } else if (pos[row - k][col - k] != null) {
                                    int des_tag = (int) pos[row - k][col - k].getTag();
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row - k][col - k].setBackgroundColor(Color.YELLOW);
                                            pos[row - k][col - k].setOnClickListener(new Lesson_attack(pos[row - k][col - k], chess_piece, boa));
                                            attacked.add(pos[row - k][col - k]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row - k][col - k].setBackgroundColor(Color.YELLOW);
                                            pos[row - k][col - k].setOnClickListener(new Lesson_attack(pos[row - k][col - k], chess_piece, boa));
                                            attacked.add(pos[row - k][col - k]);
                                        }
                                    }
                                    break;
                                }
                            }
                            break;
                        case 5:
                            // Rook: four straight rays (up, left, right, down), with the bishop's
                            // rules for capturing and for stopping at the first piece.
                            if (tag == 5 && isWhiteKingCheck) {
                                attack();
                                break;
                            }
                            // The up ray runs k = 1 to row, so row - k never goes below 0 and the
                            // first test inside the loop is never true. A rook on row 0 skips this
                            // ray entirely.
                            for (int k = 1; k <= row; k++) {//up
                                if ((row - k) < 0) {
                                    break;
                                } else if (pos[row - k][col] == null) {
                                    spots[row - k][col].setVisibility(View.VISIBLE);
                                    spots[row - k][col].setOnClickListener(new LessonSpotClick(spots[row - k][col], chess_piece, boa));
                                } else if (pos[row - k][col] != null) {
                                    int des_tag = (int) pos[row - k][col].getTag();
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row - k][col].setBackgroundColor(Color.YELLOW);
                                            pos[row - k][col].setOnClickListener(new Lesson_attack(pos[row - k][col], chess_piece, boa));
                                            attacked.add(pos[row - k][col]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row - k][col].setBackgroundColor(Color.YELLOW);
                                            pos[row - k][col].setOnClickListener(new Lesson_attack(pos[row - k][col], chess_piece, boa));
                                            attacked.add(pos[row - k][col]);
                                        }
                                    }
                                    break;
                                }
                            }
                            // Left ray. A rook at (4, 3) with nothing in the way gets spots at (4,
                            // 2), (4, 1) and (4, 0).
                            for (int k = 1; k < 8; k++) {//left
                                if ((col - k) < 0) {
                                    break;
                                } else if (pos[row][col - k] == null) {
                                    spots[row][col - k].setVisibility(View.VISIBLE);
                                    spots[row][col - k].setOnClickListener(new LessonSpotClick(spots[row][col - k], chess_piece, boa));
                                } else if (pos[row][col - k] != null) {
                                    int des_tag = (int) pos[row][col - k].getTag();
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row][col - k].setBackgroundColor(Color.YELLOW);
                                            pos[row][col - k].setOnClickListener(new Lesson_attack(pos[row][col - k], chess_piece, boa));
                                            attacked.add(pos[row][col - k]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row][col - k].setBackgroundColor(Color.YELLOW);
                                            pos[row][col - k].setOnClickListener(new Lesson_attack(pos[row][col - k], chess_piece, boa));
                                            attacked.add(pos[row][col - k]);
                                        }
                                    }
                                    break;
                                }
                            }
                            // Right ray. From (4, 3) it walks (4, 4) through (4, 7) until it meets
                            // a piece.
                            for (int k = 1; k < 8; k++) {//right
                                if ((col + k) > 7) {
                                    break;
                                } else if (pos[row][col + k] == null) {
                                    spots[row][col + k].setVisibility(View.VISIBLE);
                                    spots[row][col + k].setOnClickListener(new LessonSpotClick(spots[row][col + k], chess_piece, boa));
                                } else if (pos[row][col + k] != null) {
                                    int des_tag = (int) pos[row][col + k].getTag();
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row][col + k].setBackgroundColor(Color.YELLOW);
                                            pos[row][col + k].setOnClickListener(new Lesson_attack(pos[row][col + k], chess_piece, boa));
                                            attacked.add(pos[row][col + k]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row][col + k].setBackgroundColor(Color.YELLOW);
                                            pos[row][col + k].setOnClickListener(new Lesson_attack(pos[row][col + k], chess_piece, boa));
                                            attacked.add(pos[row][col + k]);
                                        }
                                    }
                                    break;
                                }
                            }
                            // Down ray. From (4, 3) it walks (5, 3), (6, 3) and (7, 3). A piece at
                            // (6, 3) ends the ray there, and it turns yellow only if its tag is 11
                            // to 19.
                            for (int k = 1; k < 8; k++) {//down
                                if (row + k > 7) {
                                    break;
                                } else if (pos[row + k][col] == null) {
                                    spots[row + k][col].setVisibility(View.VISIBLE);
                                    spots[row + k][col].setOnClickListener(new LessonSpotClick(spots[row + k][col], chess_piece, boa));
                                } else if (pos[row + k][col] != null) {
                                    int des_tag = (int) pos[row + k][col].getTag();
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row + k][col].setBackgroundColor(Color.YELLOW);
                                            pos[row + k][col].setOnClickListener(new Lesson_attack(pos[row + k][col], chess_piece, boa));
                                            attacked.add(pos[row + k][col]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row + k][col].setBackgroundColor(Color.YELLOW);
                                            pos[row + k][col].setOnClickListener(new Lesson_attack(pos[row + k][col], chess_piece, boa));
                                            attacked.add(pos[row + k][col]);
                                        }
                                    }
                                    break;
                                }
                            }
                            break;
                        case 8:
                            // Queen: the four bishop rays first, then the four rook rays, each
                            // with the same rules for capturing and for stopping.
                            if (tag == 8 && isWhiteKingCheck) {
                                attack();
                                break;
                            }
                            // queen: diagonals first, then straight lines
                            for (int k = 1; k < 8; k++) {
                                // Up-right diagonal for the queen. Example: a queen at (2, 5)
                                // visits (1, 6) and (0, 7), then row - k drops below 0.
                                if ((row - k) < 0) {
                                    break;
                                } else if (col + k > 7) {
                                    break;
                                } else if (pos[row - k][col + k] == null) {
                                    spots[row - k][col + k].setVisibility(View.VISIBLE);
                                    spots[row - k][col + k].setOnClickListener(new LessonSpotClick(spots[row - k][col + k], chess_piece, boa));
                                } else if (pos[row - k][col + k] != null) {
                                    int des_tag = (int) pos[row - k][col + k].getTag();
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row - k][col + k].setBackgroundColor(Color.YELLOW);
                                            pos[row - k][col + k].setOnClickListener(new Lesson_attack(pos[row - k][col + k], chess_piece, boa));
                                            attacked.add(pos[row - k][col + k]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row - k][col + k].setBackgroundColor(Color.YELLOW);
                                            pos[row - k][col + k].setOnClickListener(new Lesson_attack(pos[row - k][col + k], chess_piece, boa));
                                            attacked.add(pos[row - k][col + k]);
                                        }
                                    }
                                    break;
                                }
                            }
                            // Down-left diagonal. Example: a queen at (2, 5) visits (3, 4), (4,
                            // 3), (5, 2), (6, 1) and (7, 0) unless a piece stops it first.
                            for (int k = 1; k < 8; k++) {
                                if (row + k > 7) {
                                    break;
                                } else if ((col - k) < 0) {
                                    break;
                                } else if (pos[row + k][col - k] == null) {
                                    spots[row + k][col - k].setVisibility(View.VISIBLE);
                                    spots[row + k][col - k].setOnClickListener(new LessonSpotClick(spots[row + k][col - k], chess_piece, boa));
                                } else if (pos[row + k][col - k] != null) {
                                    int des_tag = (int) pos[row + k][col - k].getTag();
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row + k][col - k].setBackgroundColor(Color.YELLOW);
                                            pos[row + k][col - k].setOnClickListener(new Lesson_attack(pos[row + k][col - k], chess_piece, boa));
                                            attacked.add(pos[row + k][col - k]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row + k][col - k].setBackgroundColor(Color.YELLOW);
                                            pos[row + k][col - k].setOnClickListener(new Lesson_attack(pos[row + k][col - k], chess_piece, boa));
                                            attacked.add(pos[row + k][col - k]);
                                        }
                                    }
                                    break;
                                }
                            }
                            // Down-right diagonal. From (2, 5) it visits (3, 6) and (4, 7), then
                            // col + k passes 7.
                            for (int k = 1; k < 8; k++) {
                                if (row + k > 7) {
                                    break;
                                } else if ((col + k) > 7) {
                                    break;
                                } else if (pos[row + k][col + k] == null) {
                                    spots[row + k][col + k].setVisibility(View.VISIBLE);
                                    spots[row + k][col + k].setOnClickListener(new LessonSpotClick(spots[row + k][col + k], chess_piece, boa));
                                } else if (pos[row + k][col + k] != null) {
                                    int des_tag = (int) pos[row + k][col + k].getTag();
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row + k][col + k].setBackgroundColor(Color.YELLOW);
                                            pos[row + k][col + k].setOnClickListener(new Lesson_attack(pos[row + k][col + k], chess_piece, boa));
                                            attacked.add(pos[row + k][col + k]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row + k][col + k].setBackgroundColor(Color.YELLOW);
                                            pos[row + k][col + k].setOnClickListener(new Lesson_attack(pos[row + k][col + k], chess_piece, boa));
                                            attacked.add(pos[row + k][col + k]);
                                        }
                                    }
                                    break;
                                }
                            }
                            // Up-left diagonal. From (2, 5) it visits (1, 4) and (0, 3).
                            for (int k = 1; k < 8; k++) {
                                if (row - k < 0) {
                                    break;
                                } else if (col - k < 0) {
                                    break;
                                } else if (pos[row - k][col - k] == null) {
                                    spots[row - k][col - k].setVisibility(View.VISIBLE);
                                    spots[row - k][col - k].setOnClickListener(new LessonSpotClick(spots[row - k][col - k], chess_piece, boa));
                                } else if (pos[row - k][col - k] != null) {
                                    int des_tag = (int) pos[row - k][col - k].getTag();
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row - k][col - k].setBackgroundColor(Color.YELLOW);
                                            pos[row - k][col - k].setOnClickListener(new Lesson_attack(pos[row - k][col - k], chess_piece, boa));
                                            attacked.add(pos[row - k][col - k]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row - k][col - k].setBackgroundColor(Color.YELLOW);
                                            pos[row - k][col - k].setOnClickListener(new Lesson_attack(pos[row - k][col - k], chess_piece, boa));
                                            attacked.add(pos[row - k][col - k]);
                                        }
                                    }
                                    break;
                                }
                            }
                            // The straight rays start here. The up ray again runs k only as far as
                            // row, so from (2, 5) it checks (1, 5) and (0, 5) and then ends.
                            for (int k = 1; k <= row; k++) {//up
                                if ((row - k) < 0) {
                                    break;
                                } else if (pos[row - k][col] == null) {
                                    spots[row - k][col].setVisibility(View.VISIBLE);
                                    spots[row - k][col].setOnClickListener(new LessonSpotClick(spots[row - k][col], chess_piece, boa));
                                } else if (pos[row - k][col] != null) {
                                    int des_tag = (int) pos[row - k][col].getTag();
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row - k][col].setBackgroundColor(Color.YELLOW);
                                            pos[row - k][col].setOnClickListener(new Lesson_attack(pos[row - k][col], chess_piece, boa));
                                            attacked.add(pos[row - k][col]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row - k][col].setBackgroundColor(Color.YELLOW);
                                            pos[row - k][col].setOnClickListener(new Lesson_attack(pos[row - k][col], chess_piece, boa));
                                            attacked.add(pos[row - k][col]);
                                        }
                                    }
                                    break;
                                }
                            }
                            // Left along the row. From (2, 5) it checks (2, 4) down to (2, 0)
                            // until a piece blocks.
                            for (int k = 1; k < 8; k++) {//left
                                if ((col - k) < 0) {
                                    break;
                                } else if (pos[row][col - k] == null) {
                                    spots[row][col - k].setVisibility(View.VISIBLE);
                                    spots[row][col - k].setOnClickListener(new LessonSpotClick(spots[row][col - k], chess_piece, boa));
                                } else if (pos[row][col - k] != null) {
                                    int des_tag = (int) pos[row][col - k].getTag();
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row][col - k].setBackgroundColor(Color.YELLOW);
                                            pos[row][col - k].setOnClickListener(new Lesson_attack(pos[row][col - k], chess_piece, boa));
                                            attacked.add(pos[row][col - k]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row][col - k].setBackgroundColor(Color.YELLOW);
                                            pos[row][col - k].setOnClickListener(new Lesson_attack(pos[row][col - k], chess_piece, boa));
                                            attacked.add(pos[row][col - k]);
                                        }
                                    }
                                    break;
                                }
                            }
                            // Right along the row. From (2, 5) it checks (2, 6) and (2, 7).
                            for (int k = 1; k < 8; k++) {//right
                                if ((col + k) > 7) {
                                    break;
                                } else if (pos[row][col + k] == null) {
                                    spots[row][col + k].setVisibility(View.VISIBLE);
                                    spots[row][col + k].setOnClickListener(new LessonSpotClick(spots[row][col + k], chess_piece, boa));
                                } else if (pos[row][col + k] != null) {
                                    int des_tag = (int) pos[row][col + k].getTag();
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row][col + k].setBackgroundColor(Color.YELLOW);
                                            pos[row][col + k].setOnClickListener(new Lesson_attack(pos[row][col + k], chess_piece, boa));
                                            attacked.add(pos[row][col + k]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row][col + k].setBackgroundColor(Color.YELLOW);
                                            pos[row][col + k].setOnClickListener(new Lesson_attack(pos[row][col + k], chess_piece, boa));
                                            attacked.add(pos[row][col + k]);
                                        }
                                    }
                                    break;
                                }
                            }
                            // Down the column. From (2, 5) it checks (3, 5) through (7, 5); a
                            // piece on the way ends the ray and may turn yellow.
                            for (int k = 1; k < 8; k++) {//down
                                if (row + k > 7) {
                                    break;
                                } else if (pos[row + k][col] == null) {
                                    spots[row + k][col].setVisibility(View.VISIBLE);
                                    spots[row + k][col].setOnClickListener(new LessonSpotClick(spots[row + k][col], chess_piece, boa));
                                } else if (pos[row + k][col] != null) {
                                    int des_tag = (int) pos[row + k][col].getTag();
                                    int tag_choice = (int) pos[row][col].getTag();
                                    if (tag_choice <= 10) {
                                        if (des_tag > 10 && des_tag < 20) {
                                            pos[row + k][col].setBackgroundColor(Color.YELLOW);
                                            pos[row + k][col].setOnClickListener(new Lesson_attack(pos[row + k][col], chess_piece, boa));
                                            attacked.add(pos[row + k][col]);
                                        }
                                    }
                                    if (tag_choice > 10) {
                                        if (des_tag < 10) {
                                            pos[row + k][col].setBackgroundColor(Color.YELLOW);
                                            pos[row + k][col].setOnClickListener(new Lesson_attack(pos[row + k][col], chess_piece, boa));
                                            attacked.add(pos[row + k][col]);
                                        }
                                    }
                                    break;
                                }
                            }
                            break;
                        case 10:
                            // find gives the king no move list of its own. false_checkmate must
                            // run first, because the checkmate message findcheck prints depends on
                            // the isInCheckMate value it leaves behind.
                            false_checkmate();
                            // Passing 10 sends findcheck into its tag == 10 branch, which scans
                            // black_set. pos[row][col] is chess_piece itself, the king whose moves
                            // are listed.
                            findcheck(tag, pos[row][col]);
                            break;
                        // Tags without a case get no spots and no yellow marks, only the green
                        // selection made in onClick.
                        default:
                            break;
                    }
                }
            }
        }
    }

    /**
     * Clears isInCheckMate when a piece of the side in check can capture attacking_piece in one
     * move, or block the check. It only ever clears the flag; findcheck reads it and sets it back
     * to true. Kings (tags 10 and 20) have no case.
     */
    public void false_checkmate() {
        // Visits each occupied square and asks whether the piece there, moving by its own rule,
        // would land on attacking_piece, compared by identity. The scan covers the whole board
        // even after a match, since one match is enough.
        for (int i = 0; i < pos.length; i++) {
            for (int j = 0; j < pos[i].length; j++) {
                int row = i;
                int col = j;
                if (pos[i][j] == null) {
                    continue;
                }
                // The tag is read before the side filter, so the filter can sort each piece into
                // the side in check or the other side.
                int tag = (int) pos[i][j].getTag();
                // only the side that is in check may block or capture the attacker
                if (isBlackKingCheck && tag <= 10) {
                    continue;
                }
                // Mirror of the filter above: with the tag 10 king in check, only tags up to 10
                // are tried.
                if (isWhiteKingCheck && tag > 10) {
                    continue;
                }
                switch (tag) {
                    // A tag 1 pawn captures up one row. row != 0 keeps row - 1 valid, and the
                    // column guards keep the diagonal on the board. Example: a pawn at (4, 3) with
                    // the attacker at (3, 4) clears the flag.
                    case 1:
                        if (row != 0) {
                            if (col != 0) {
                                if (pos[row - 1][col - 1] == attacking_piece) {
                                    isInCheckMate = false;
                                }
                            }
                            if (col != 7) {
                                if (pos[row - 1][col + 1] == attacking_piece) {
                                    isInCheckMate = false;
                                }
                            }
                        }
                        break;
                    // A tag 11 pawn captures down one row, so its guard is row != 7. Example: a
                    // pawn at (1, 0) checks only (2, 1), since column 0 has no left diagonal.
                    case 11:
                        if (row != 7) {
                            if (col != 0) {
                                if (pos[row + 1][col - 1] == attacking_piece) {
                                    isInCheckMate = false;
                                }
                            }
                            if (col != 7) {
                                if (pos[row + 1][col + 1] == attacking_piece) {
                                    isInCheckMate = false;
                                }
                            }
                        }
                        break;
                    // Knights of both sides use the same offset pairs. Each on-board landing
                    // square is compared with attacking_piece; a jump has nothing in between to
                    // test.
                    case 3:
                    case 13:
                        int[] knight_x = {2, 1, -1, -2, -2, -1, 1, 2};
                        int[] knight_y = {1, 2, 2, 1, -1, -2, -2, -1};
                        for (int i1 = 0; i1 < knight_x.length; i1++) {
                            if (knight_x[i1] + row >= 0 && knight_x[i1] + row <= 7 && knight_y[i1] + col >= 0 && knight_y[i1] + col <= 7) {
                                if (pos[row + knight_x[i1]][col + knight_y[i1]] == attacking_piece) {
                                    isInCheckMate = false;
                                }
                            }
                        }
                        break;
                    // Bishops of both sides. The first ray tests for the attacker before it tests
                    // for a blocker, so the first occupied square counts and anything past it is
                    // cut off. The other three rays reach the same result with an else-if chain.
                    case 4:
                    case 14:
                        for (int k = 1; k < 8; k++) {
                            if ((row - k) < 0) {
                                break;
                            } else if (col + k > 7) {
                                break;
                            }
                            if (pos[row - k][col + k] == attacking_piece) {
                                isInCheckMate = false;
                            }
                            if (pos[row - k][col + k] != null) {
                                break;
                            }
                        }
                        // Down-left ray. A match ends the ray and clears the flag; any other piece
                        // ends it silently.
                        for (int k = 1; k < 8; k++) {
                            if (row + k > 7) {
                                break;
                            } else if ((col - k) < 0) {
                                break;
                            } else if (pos[row + k][col - k] == attacking_piece) {
                                isInCheckMate = false;
                                break;
                            } else if (pos[row + k][col - k] != null) {
                                break;
                            }
                        }
                        // Down-right ray. Example: a bishop at (2, 2) with (3, 3) empty and the
                        // attacker at (4, 4) clears the flag at k = 2.
                        for (int k = 1; k < 8; k++) {
                            if (row + k > 7) {
                                break;
                            } else if ((col + k) > 7) {
                                break;
                            } else if (pos[row + k][col + k] == attacking_piece) {
                                isInCheckMate = false;
                                break;
                            } else if (pos[row + k][col + k] != null) {
                                break;
                            }
                        }
                        // Up-left ray, bounded by both row - k and col - k staying at 0 or above.
                        for (int k = 1; k < 8; k++) {
                            if (row - k < 0) {
                                break;
                            } else if (col - k < 0) {
                                break;
                            } else if (pos[row - k][col - k] == attacking_piece) {
                                isInCheckMate = false;
                                break;
                            } else if (pos[row - k][col - k] != null) {
                                break;
                            }
                        }
                        //diagonal rules of bishop
                        break;
                    // Rooks of both sides: four straight rays, each ending at the first piece,
                    // which clears the flag only if it is attacking_piece.
                    case 5:
                    case 15:
                        // k runs only up to row, so the up ray never leaves the board.
                        for (int k = 1; k <= row; k++) {//up
                            if (row - k < 0) {
                                break;
                            } else if (pos[row - k][col] == attacking_piece) {
                                isInCheckMate = false;
                                break;
                            } else if (pos[row - k][col] != null) {
                                break;
                            }
                        }
                        // Left ray. Example: a rook at (3, 6) reaches an attacker at (3, 2) only
                        // when (3, 5), (3, 4) and (3, 3) are all empty.
                        for (int k = 1; k < 8; k++) {//left
                            if ((col - k) < 0) {
                                break;
                            } else if (pos[row][col - k] == attacking_piece) {
                                isInCheckMate = false;
                                break;
                            } else if (pos[row][col - k] != null) {
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {//right
                            if ((col + k) > 7) {
                                break;
                            } else if (pos[row][col + k] == attacking_piece) {
                                isInCheckMate = false;
                                break;
                            } else if (pos[row][col + k] != null) {
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {//down
                            if (row + k > 7) {
                                break;
                            } else if (pos[row + k][col] == attacking_piece) {
                                isInCheckMate = false;
                                break;
                            } else if (pos[row + k][col] != null) {
                                break;
                            }
                        }
                        //vertical and horizontal rules of rook
                        break;
                    // Queens of both sides: four straight rays, then four diagonal rays, all with
                    // the rook's first-piece rule.
                    case 8:
                    case 18:
                        for (int k = 1; k <= row; k++) {
                            if ((row - k) < 0) {
                                break;
                            } else if (pos[row - k][col] == attacking_piece) {
                                isInCheckMate = false;
                                break;
                            } else if (pos[row - k][col] != null) {
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {
                            if ((col - k) < 0) {
                                break;
                            } else if (pos[row][col - k] == attacking_piece) {
                                isInCheckMate = false;
                                break;
                            } else if (pos[row][col - k] != null) {
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {
                            if ((col + k) > 7) {
                                break;
                            } else if (pos[row][col + k] == attacking_piece) {
                                isInCheckMate = false;
                                break;
                            } else if (pos[row][col + k] != null) {
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {
                            if (row + k > 7) {
                                break;
                            } else if (pos[row + k][col] == attacking_piece) {
                                isInCheckMate = false;
                                break;
                            } else if (pos[row + k][col] != null) {
                                break;
                            }
                        }
                        // The queen's diagonals begin here. Example: a queen at (5, 1) with (4, 2)
                        // empty and the attacker at (3, 3) clears the flag on this up-right ray at
                        // k = 2.
                        for (int k = 1; k < 8; k++) {
                            if ((row - k) < 0) {
                                break;
                            } else if (col + k > 7) {
                                break;
                            } else if (pos[row - k][col + k] == attacking_piece) {
                                isInCheckMate = false;
                                break;
                            } else if (pos[row - k][col + k] != null) {
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {
                            if (row + k > 7) {
                                break;
                            } else if ((col - k) < 0) {
                                break;
                            } else if (pos[row + k][col - k] == attacking_piece) {
                                isInCheckMate = false;
                                break;
                            } else if (pos[row + k][col - k] != null) {
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {
                            if (row + k > 7) {
                                break;
                            } else if ((col + k) > 7) {
                                break;
                            } else if (pos[row + k][col + k] == attacking_piece) {
                                isInCheckMate = false;
                                break;
                            } else if (pos[row + k][col + k] != null) {
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {
                            if (row - k < 0) {
                                break;
                            } else if (col - k < 0) {
                                break;
                            } else if (pos[row - k][col - k] == attacking_piece) {
                                isInCheckMate = false;
                                break;
                            } else if (pos[row - k][col - k] != null) {
                                break;
                            }
                        }
                        break;
                }
            }
        }
        // A move that blocks the check saves the king too. attack() shows a spot for each
        // move of a piece of the side in check that ends the check, so any spot means no mate.
        if (isInCheckMate && (isBlackKingCheck || isWhiteKingCheck)) {
            // The side in check is the one tried: black_set when the tag 20 king is in check,
            // red_set otherwise.
            ArrayList<ImageButton> side = isBlackKingCheck ? black_set : red_set;
            for (int i = 0; i < side.size(); i++) {
                // Each piece is wrapped in a fresh lesson_movement sharing the same lists, so
                // attack() runs with that piece as chess_piece. Kings have no case in attack(), so
                // they add nothing. Each trial move inside attack() is written into pos and taken
                // back before attack() returns.
                new lesson_movement(side.get(i), boa, red_set, black_set, all_spots, check_text, other_text).attack();
            }
            // getVisibility is called on every cell of spots, so the spots grid must hold a button
            // in each cell.
            for (int i = 0; i < spots.length; i++) {
                for (int j = 0; j < spots[i].length; j++) {
                    if (spots[i][j].getVisibility() == View.VISIBLE) {
                        isInCheckMate = false;
                    }
                }
            }
            // Hides the spots the trial runs showed, so they do not stay on screen looking like
            // moves of the tapped king.
            L_invisible();
        }
    }

    /**
     * Lists the moves of king that land outside the other side's reach, adds castling for the tag
     * above 10 king, and prints checkmate when all eight neighbors are barred and isInCheckMate is
     * still true. First it fills all_spots with the other side's reach; then it checks king's
     * eight neighbors against that list. A tag below 10 matches neither branch, so such a call
     * only empties all_spots.
     */
    public void findcheck(int tag, ImageButton king) {
        // Starts from an empty list, so squares from an earlier call, perhaps made for the other
        // king, cannot bar this king.
        if (all_spots.size() != 0) {
            all_spots.clear();
        }
        // Paired offsets for the eight neighbors: index k moves by (king_x[k], king_y[k]), from
        // (-1, -1) around to (1, 1), leaving out (0, 0).
        int[] king_x = {-1, -1, -1, 0, 0, 1, 1, 1};
        int[] king_y = {-1, 0, 1, -1, 1, -1, 0, 1};
        // The same eight knight jumps find uses, paired index by index.
        int[] knight_x = {2, 1, -1, -2, -2, -1, 1, 2};
        int[] knight_y = {1, 2, 2, 1, -1, -2, -2, -1};
        //collect every square the opposing pieces reach, the king may not step onto them
        if (tag > 10) {
            // The tag above 10 king is the one moving, so the reach of every piece in red_set is
            // collected.
            for (int q = 0; q < red_set.size(); q++) {
                // This local chess_piece hides the field only inside the loop. After the loop,
                // chess_piece again means the tapped piece, which the castling probes and
                // listeners below depend on.
                ImageButton chess_piece = red_set.get(q);
                // tag is reused for each piece's own tag. The branch was already chosen, so
                // overwriting the argument changes nothing later.
                tag = (int) chess_piece.getTag();
                int x = findx(chess_piece);
                int y = findy(chess_piece);
                switch (tag) {
                    // A tag 1 pawn threatens the two squares diagonally ahead, not the one
                    // straight ahead, so only diagonals go into all_spots. Example: a pawn at (3,
                    // 4) adds (2, 3) and (2, 5).
                    case 1://pawn moves
                        if (y != 0) {
                            //left diagonal
                            int des_tag;
                            if (pos[x - 1][y - 1] != null) {
                                des_tag = (int) pos[x - 1][y - 1].getTag();
                            } else {
                                // An empty square is given des_tag 20. That makes the des_tag < 10
                                // test fail for it, while the pos == null test still admits it.
                                des_tag = 20;
                            }
                            // A square counts as reached when it is empty or holds a tag below 10,
                            // a piece of the pawn's own side that the king could not take safely.
                            // A square holding a tag of 10 or more is not added.
                            if (pos[x - 1][y - 1] == null || des_tag < 10) {
                                // Adds the square only if it is not listed yet: the loop breaks on
                                // a match and appends at the last index when nothing matched.
                                // Example: with [A, B] and a new square C, z = 0 misses, and z = 1
                                // misses and is the last index, so C is appended; the break keeps
                                // the loop off the longer list.
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x - 1][y - 1] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x - 1][y - 1]);
                                        break;
                                    }
                                }
                                // The loop above never runs on an empty list, so the first square
                                // is added here. Once the loop has added something, the size is at
                                // least 1 and this step is skipped.
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x - 1][y - 1]);
                                }
                            }
                        }
                        if (y != 7) {
                            //right diagonal
                            int des_tag;
                            if (pos[x - 1][y + 1] != null) {
                                des_tag = (int) pos[x - 1][y + 1].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x - 1][y + 1] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x - 1][y + 1] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x - 1][y + 1]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x - 1][y + 1]);
                                }
                            }
                        }
                        break;
                    // Queen rays. Each ray adds empty squares and a first piece of its own side
                    // (tag below 10), then stops there, but it passes through the tag 20 king.
                    case 8://queen
                        for (int k = 1; k < 8; k++) {
                            if ((x - k) < 0) {
                                break;
                            } else if (y + k > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x - k][y + k] != null) {
                                des_tag = (int) pos[x - k][y + k].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x - k][y + k] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x - k][y + k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x - k][y + k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x - k][y + k]);
                                }
                                // A tag below 10 here is a defended piece. It is added so the king
                                // cannot capture it, and the ray ends on it.
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            // The ray continues over empty squares and over the tag 20 king
                            // itself, so a square behind the king on the same line is barred too.
                            // Example: a queen at (4, 0) and the king at (4, 3): squares (4, 1),
                            // (4, 2) and (4, 4) onward are added, so the king cannot step back to
                            // (4, 4). Any other piece ends the ray unadded.
                            if (des_tag == 20 || pos[x - k][y + k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Down-right diagonal of the queen, with the same adding and stopping
                        // rules.
                        for (int k = 1; k < 8; k++) {
                            if (x + k > 7) {
                                break;
                            } else if ((y + k) > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x + k][y + k] != null) {
                                des_tag = (int) pos[x + k][y + k].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x + k][y + k] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x + k][y + k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x + k][y + k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x + k][y + k]);
                                }
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            if (des_tag == 20 || pos[x + k][y + k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Up-left diagonal of the queen; x - k and y - k must both stay at 0 or
                        // above.
                        for (int k = 1; k < 8; k++) {
                            if (x - k < 0) {
                                break;
                            } else if (y - k < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x - k][y - k] != null) {
                                des_tag = (int) pos[x - k][y - k].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x - k][y - k] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x - k][y - k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x - k][y - k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x - k][y - k]);
                                }
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            if (des_tag == 20 || pos[x - k][y - k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Down-left diagonal of the queen; x + k stays at 7 or below and y - k at
                        // 0 or above.
                        for (int k = 1; k < 8; k++) {
                            if (x + k > 7) {
                                break;
                            } else if ((y - k) < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x + k][y - k] != null) {
                                des_tag = (int) pos[x + k][y - k].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x + k][y - k] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x + k][y - k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x + k][y - k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x + k][y - k]);
                                }
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            if (des_tag == 20 || pos[x + k][y - k] == null) {
                            } else {
                                break;
                            }
                        }
                        // The queen's straight rays begin here, with the same rules. The up ray
                        // runs while x - k stays at 0 or above.
                        for (int k = 1; k < 8; k++) {//up
                            if ((x - k) < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x - k][y] != null) {
                                des_tag = (int) pos[x - k][y].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x - k][y] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x - k][y] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x - k][y]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x - k][y]);
                                }
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            if (des_tag == 20 || pos[x - k][y] == null) {
                            } else {
                                break;
                            }
                        }
                        // Down ray of the queen. Example: a queen at (2, 6) covers (3, 6) to (7,
                        // 6) unless a piece stops it.
                        for (int k = 1; k < 8; k++) {//down
                            if (x + k > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x + k][y] != null) {
                                des_tag = (int) pos[x + k][y].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x + k][y] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x + k][y] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x + k][y]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x + k][y]);
                                }
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            if (des_tag == 20 || pos[x + k][y] == null) {
                            } else {
                                break;
                            }
                        }
                        // Left ray of the queen along row x.
                        for (int k = 1; k < 8; k++) {//left
                            if ((y - k) < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x][y - k] != null) {
                                des_tag = (int) pos[x][y - k].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x][y - k] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x][y - k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x][y - k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x][y - k]);
                                }
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            if (des_tag == 20 || pos[x][y - k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Right ray of the queen along row x; y + k must stay at 7 or below.
                        for (int k = 1; k < 8; k++) {//right
                            if ((y + k) > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x][y + k] != null) {
                                des_tag = (int) pos[x][y + k].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x][y + k] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x][y + k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x][y + k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x][y + k]);
                                }
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            if (des_tag == 20 || pos[x][y + k] == null) {
                            } else {
                                break;
                            }
                        }
                        break;
                    // The tag 10 king bars its eight neighbors when they are empty or hold its own
                    // side, so a move listed below never puts the two kings side by side.
                    case 10://king
                        for (int k = 0; k < king_x.length; k++) {
                            if (x + king_x[k] >= 0 && x + king_x[k] <= 7 && king_y[k] + y >= 0 && king_y[k] + y <= 7) {
                                int des_tag;
                                if (pos[x + king_x[k]][king_y[k] + y] != null) {
                                    des_tag = (int) pos[x + king_x[k]][king_y[k] + y].getTag();
                                } else {
                                    des_tag = 20;
                                }
                                if (pos[x + king_x[k]][king_y[k] + y] == null || des_tag < 10) {
                                    for (int z = 0; z < all_spots.size(); z++) {
                                        if (spots[x + king_x[k]][king_y[k] + y] == all_spots.get(z)) {
                                            break;
                                        } else if (z == all_spots.size() - 1) {
                                            all_spots.add(spots[x + king_x[k]][king_y[k] + y]);
                                            break;
                                        }
                                    }
                                    if (all_spots.size() == 0) {
                                        all_spots.add(spots[x + king_x[k]][king_y[k] + y]);
                                    }
                                }
                            }
                        }
                        break;
                    // Knight jumps land whatever stands between, so each on-board target is judged
                    // on its own.
                    case 3://knight
                        for (int k = 0; k < knight_x.length; k++) {
                            if (x + knight_x[k] >= 0 && x + knight_x[k] <= 7 && knight_y[k] + y >= 0 && knight_y[k] + y <= 7) {
                                int des_tag;
                                if (pos[x + knight_x[k]][knight_y[k] + y] != null) {
                                    des_tag = (int) pos[x + knight_x[k]][knight_y[k] + y].getTag();
                                } else {
                                    des_tag = 20;
                                }
                                if (pos[x + knight_x[k]][knight_y[k] + y] == null || des_tag < 10) {
                                    for (int z = 0; z < all_spots.size(); z++) {
                                        if (spots[x + knight_x[k]][knight_y[k] + y] == all_spots.get(z)) {
                                            break;
                                        } else if (z == all_spots.size() - 1) {
                                            all_spots.add(spots[x + knight_x[k]][knight_y[k] + y]);
                                            break;
                                        }
                                    }
                                    if (all_spots.size() == 0) {
                                        all_spots.add(spots[x + knight_x[k]][knight_y[k] + y]);
                                    }
                                }
                            }
                        }
                        break;
                    // Bishop rays, with the same adding and pass-through rules as the queen's
                    // diagonals.
                    case 4://bishop
                        for (int k = 1; k < 8; k++) {
                            if ((x - k) < 0) {
                                break;
                            } else if (y + k > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x - k][y + k] != null) {
                                des_tag = (int) pos[x - k][y + k].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x - k][y + k] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x - k][y + k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x - k][y + k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x - k][y + k]);
                                }
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            if (des_tag == 20 || pos[x - k][y + k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Down-right bishop ray.
                        for (int k = 1; k < 8; k++) {
                            if (x + k > 7) {
                                break;
                            } else if ((y + k) > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x + k][y + k] != null) {
                                des_tag = (int) pos[x + k][y + k].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x + k][y + k] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x + k][y + k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x + k][y + k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x + k][y + k]);
                                }
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            if (des_tag == 20 || pos[x + k][y + k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Up-left bishop ray.
                        for (int k = 1; k < 8; k++) {
                            if (x - k < 0) {
                                break;
                            } else if (y - k < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x - k][y - k] != null) {
                                des_tag = (int) pos[x - k][y - k].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x - k][y - k] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x - k][y - k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x - k][y - k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x - k][y - k]);
                                }
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            if (des_tag == 20 || pos[x - k][y - k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Down-left bishop ray.
                        for (int k = 1; k < 8; k++) {
                            if (x + k > 7) {
                                break;
                            } else if ((y - k) < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x + k][y - k] != null) {
                                des_tag = (int) pos[x + k][y - k].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x + k][y - k] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x + k][y - k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x + k][y - k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x + k][y - k]);
                                }
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            if (des_tag == 20 || pos[x + k][y - k] == null) {
                            } else {
                                break;
                            }
                        }
                        break;
                    // Rook rays, with the same rules as the queen's straight lines.
                    case 5://rook
                        for (int k = 1; k < 8; k++) {//up
                            if ((x - k) < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x - k][y] != null) {
                                des_tag = (int) pos[x - k][y].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x - k][y] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x - k][y] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x - k][y]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x - k][y]);
                                }
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            if (des_tag == 20 || pos[x - k][y] == null) {
                            } else {
                                break;
                            }
                        }
                        // Down rook ray. Example: a rook at (5, 0) with the tag 20 king at (6, 0)
                        // adds (6, 0)'s far side, (7, 0), because the ray passes through the king.
                        for (int k = 1; k < 8; k++) {//down
                            if (x + k > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x + k][y] != null) {
                                des_tag = (int) pos[x + k][y].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x + k][y] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x + k][y] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x + k][y]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x + k][y]);
                                }
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            if (des_tag == 20 || pos[x + k][y] == null) {
                            } else {
                                break;
                            }
                        }
                        // Left rook ray along row x.
                        for (int k = 1; k < 8; k++) {//left
                            if ((y - k) < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x][y - k] != null) {
                                des_tag = (int) pos[x][y - k].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x][y - k] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x][y - k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x][y - k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x][y - k]);
                                }
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            if (des_tag == 20 || pos[x][y - k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Right rook ray along row x.
                        for (int k = 1; k < 8; k++) {//right
                            if ((y + k) > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x][y + k] != null) {
                                des_tag = (int) pos[x][y + k].getTag();
                            } else {
                                des_tag = 20;
                            }
                            if (pos[x][y + k] == null || des_tag < 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x][y + k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x][y + k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x][y + k]);
                                }
                                if (des_tag < 10) {
                                    break;
                                }
                            }
                            if (des_tag == 20 || pos[x][y + k] == null) {
                            } else {
                                break;
                            }
                        }
                        break;
                }
            }
            // Second phase: the king's own position. all_spots now holds every square the tag 1 to
            // 10 side reaches.
            int x = findx(king);
            int y = findy(king);
            // Counts barred directions. It reaches 8 only when every neighbor is off the board,
            // held by the king's own side or by the tag 10 king, listed in all_spots, or a
            // defended piece.
            int king_check_size = 0;
            for (int k = 0; k < king_x.length; k++) {
                if (x + king_x[k] >= 0 && x + king_x[k] <= 7 && king_y[k] + y >= 0 && king_y[k] + y <= 7) {
                    // The castling tests sit inside the neighbor loop, so they run once for each
                    // on-board neighbor. Every probe puts pos back, so the repeats reach the same
                    // answer and show the same spot. The king's count and that side's count must
                    // both be 0.
                    if (b_king_moves == 0 && b_right_moves == 0) {
                        // castling to the right: both squares must be free and not attacked
                        if (pos[x][y + 1] == null) {
                            if (pos[x][y + 2] == null) {
                                // First probe: move chess_piece
                                // one square right in pos, empty its cell, and let confirm_check
                                // look for an attack on tag 20.
                                pos[x][y + 1] = chess_piece;
                                // Emptying pos[x][y] stops the king's old cell from blocking rays
                                // during the probe, so an attacker on the same row is seen through
                                // it.
                                pos[x][y] = null;
                                // confirm_check looks for a tag 1 to 10 piece reaching the tag 20
                                // king. Its argument is not read.
                                confirm_check(10);
                                // A hit undoes the probe at once, and the second probe below is
                                // skipped.
                                if (still_check) {
                                    pos[x][y + 1] = null;
                                    pos[x][y] = chess_piece;
                                }
                                if (!still_check) {
                                    // Second probe: the king moves from y + 1 to y + 2, which must
                                    // also be out of reach.
                                    pos[x][y + 2] = chess_piece;
                                    pos[x][y + 1] = null;
                                    pos[x][y] = null;
                                    confirm_check(10);
                                    if (still_check) {
                                        pos[x][y + 2] = null;
                                        pos[x][y] = chess_piece;
                                    }
                                    // Both squares passed. The king goes back to column y,
                                    // isCastle is raised, and the spot two columns to the right
                                    // gets a listener for the king.
                                    if (!still_check) {
                                        pos[x][y + 2] = null;
                                        pos[x][y] = chess_piece;
                                        isCastle = true;
                                        // rook takes copy's row 0, column 7 button, the corner on
                                        // the side the king moves toward.
                                        rook = copy[0][7];
                                        spots[x][y + 2].setVisibility(View.VISIBLE);
                                        spots[x][y + 2].setOnClickListener(new LessonSpotClick(spots[x][y + 2], chess_piece, boa));
                                    }
                                }
                                // confirm_check never clears still_check, so it is reset here
                                // before the next probe or reader sees it.
                                still_check = false;
                            }
                        }
                    }
                    if (b_king_moves == 0 && b_left_moves == 0) {
                        // castling to the left: three squares must be free and not attacked
                        if (pos[x][y - 1] == null) {
                            // The left side needs y - 1, y - 2 and y - 3 all empty, and
                            // b_left_moves at 0.
                            if (pos[x][y - 2] == null) {
                                if (pos[x][y - 3] == null) {
                                    // The probes go one column at a time, y - 1, then y - 2, then
                                    // y - 3, each undone before the next. Any hit ends the chain
                                    // with pos restored.
                                    pos[x][y - 1] = chess_piece;
                                    pos[x][y] = null;
                                    confirm_check(10);
                                    if (still_check) {
                                        pos[x][y - 1] = null;
                                        pos[x][y] = chess_piece;
                                    }
                                    if (!still_check) {
                                        pos[x][y - 2] = chess_piece;
                                        pos[x][y - 1] = null;
                                        pos[x][y] = null;
                                        confirm_check(10);
                                        if (still_check) {
                                            pos[x][y - 2] = null;
                                            pos[x][y] = chess_piece;
                                        }
                                        if (!still_check) {
                                            // The third probe puts the king on y - 3, so that
                                            // square must be out of reach as well, even though the
                                            // spot offered is y - 2.
                                            pos[x][y - 3] = chess_piece;
                                            pos[x][y - 2] = null;
                                            pos[x][y] = null;
                                            confirm_check(10);
                                            if (still_check) {
                                                pos[x][y - 3] = null;
                                                pos[x][y] = chess_piece;
                                            }
                                            if (!still_check) {
                                                pos[x][y - 3] = null;
                                                pos[x][y] = chess_piece;
                                                isCastle = true;
                                                // rook takes copy's row 0, column 0 button, the
                                                // corner on the side the king moves toward.
                                                rook = copy[0][0];
                                                spots[x][y - 2].setVisibility(View.VISIBLE);
                                                spots[x][y - 2].setOnClickListener(new LessonSpotClick(spots[x][y - 2], chess_piece, boa));
                                            }
                                        }
                                    }
                                    // Reset here because confirm_check only ever sets still_check.
                                    still_check = false;
                                }
                            }
                        }
                    }
                    // legal_moves starts true for each neighbor and turns false when the square is
                    // found in all_spots.
                    boolean legal_moves = true;
                    // An empty neighbor is offered unless the other side reaches it. Example: a
                    // king at (0, 4) with a tag 5 rook covering row 1 finds (1, 3), (1, 4) and (1,
                    // 5) in all_spots, and each adds one to king_check_size.
                    if (pos[x + king_x[k]][king_y[k] + y] == null) {
                        for (int z = 0; z < all_spots.size(); z++) {
                            if (spots[x + king_x[k]][king_y[k] + y] == all_spots.get(z)) {
                                legal_moves = false;
                                break;
                            }
                        }
                        if (legal_moves) {
                            spots[x + king_x[k]][king_y[k] + y].setVisibility(View.VISIBLE);
                            spots[x + king_x[k]][king_y[k] + y].setOnClickListener(new LessonSpotClick(spots[x + king_x[k]][king_y[k] + y], chess_piece, boa));
                        } else {
                            king_check_size++;
                        }
                    }
                    // For an occupied neighbor, a tag below 10 may be captured if no one defends
                    // it; anything else (the king's own side or the tag 10 king) counts as barred.
                    if (pos[x + king_x[k]][king_y[k] + y] != null) {
                        int des_tag = (int) pos[x + king_x[k]][king_y[k] + y].getTag();
                        if (des_tag < 10) {
                            // The piece goes into attacked before the defended test, so it is
                            // listed even when it gets no listener.
                            attacked.add(pos[x + king_x[k]][king_y[k] + y]);
                            legal_moves = true;
                            for (int z = 0; z < all_spots.size(); z++) {
                                if (spots[x + king_x[k]][king_y[k] + y] == all_spots.get(z)) {
                                    legal_moves = false;
                                    break;
                                }
                            }
                            if (legal_moves) {
                                // Undefended, so the piece turns yellow and gets an Attack_remove
                                // listener, which also receives red_set, the list walked for this
                                // side above.
                                pos[x + king_x[k]][king_y[k] + y].setBackgroundColor(Color.YELLOW);
                                pos[x + king_x[k]][king_y[k] + y].setOnClickListener(new Attack_remove(pos[x + king_x[k]][king_y[k] + y], chess_piece, boa, red_set));
                            } else {
                                king_check_size++;
                            }
                        } else {
                            // The king's own pieces and the tag 10 king block the square.
                            king_check_size++;
                        }
                    }
                } else {
                    // An off-board neighbor counts as barred. Example: a king in the corner (0, 0)
                    // has five such neighbors, so three more barred squares make 8.
                    king_check_size++;
                }
            }
            // Checkmate needs three things: isInCheckMate still true after false_checkmate,
            // isBlackKingCheck set, and all eight directions barred.
            if (isInCheckMate) {
                if (isBlackKingCheck) {
                    if (king_check_size == 8) {
                        check_text.setText("CheckMate! Red wins ");
                    }
                }
            } else {
                isInCheckMate = true;//restore checkmate
            }

        } else if (tag == 10) {
            // Mirror branch for the tag 10 king. The reach of black_set's tags 11 to 20 is
            // collected, and this branch has no castling probes.
            for (int q = 0; q < black_set.size(); q++) {
                // Hides the field only inside the loop, as in the other branch.
                ImageButton chess_piece = black_set.get(q);
                tag = (int) chess_piece.getTag();
                int x = findx(chess_piece);
                int y = findy(chess_piece);
                switch (tag) {
                    // A tag 11 pawn threatens the diagonals below it (x + 1). Example: a pawn at
                    // (1, 6) adds (2, 5) and (2, 7).
                    case 11://pawn
                        if (y != 0) {
                            //left diagonal
                            int des_tag;
                            if (pos[x + 1][y - 1] != null) {
                                des_tag = (int) pos[x + 1][y - 1].getTag();
                            } else {
                                // Empty squares get des_tag 0 in this branch, so the des_tag > 10
                                // test fails for them, and the des_tag == 10 test lets rays pass
                                // over them.
                                des_tag = 0;
                            }
                            // A square counts as reached when it is empty or holds a tag above 10,
                            // a piece of the pawn's own side; that includes the tag 20 king.
                            if (pos[x + 1][y - 1] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x + 1][y - 1] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x + 1][y - 1]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x + 1][y - 1]);
                                }
                            }
                        }
                        if (y != 7) {
                            //right diagonal
                            int des_tag;
                            if (pos[x + 1][y + 1] != null) {
                                des_tag = (int) pos[x + 1][y + 1].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x + 1][y + 1] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x + 1][y + 1] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x + 1][y + 1]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x + 1][y + 1]);
                                }
                            }
                        }
                        break;
                    // Queen rays. A first piece tagged above 10 is added and stops the ray, the
                    // tag 10 king is passed through, and any other piece stops the ray without
                    // being added.
                    case 18://queen
                        for (int k = 1; k < 8; k++) {
                            if ((x - k) < 0) {
                                break;
                            } else if (y + k > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x - k][y + k] != null) {
                                des_tag = (int) pos[x - k][y + k].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x - k][y + k] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x - k][y + k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x - k][y + k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x - k][y + k]);
                                }
                                // A defended piece of this side ends the ray after being added.
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            // Passing through the tag 10 king keeps squares behind it barred, so
                            // the king cannot escape along the line it is attacked on.
                            if (des_tag == 10 || pos[x - k][y + k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Down-right diagonal of the queen.
                        for (int k = 1; k < 8; k++) {
                            if (x + k > 7) {
                                break;
                            } else if ((y + k) > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x + k][y + k] != null) {
                                des_tag = (int) pos[x + k][y + k].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x + k][y + k] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x + k][y + k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x + k][y + k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x + k][y + k]);
                                }
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            if (des_tag == 10 || pos[x + k][y + k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Up-left diagonal of the queen.
                        for (int k = 1; k < 8; k++) {
                            if (x - k < 0) {
                                break;
                            } else if (y - k < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x - k][y - k] != null) {
                                des_tag = (int) pos[x - k][y - k].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x - k][y - k] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x - k][y - k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x - k][y - k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x - k][y - k]);
                                }
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            if (des_tag == 10 || pos[x - k][y - k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Down-left diagonal of the queen.
                        for (int k = 1; k < 8; k++) {
                            if (x + k > 7) {
                                break;
                            } else if ((y - k) < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x + k][y - k] != null) {
                                des_tag = (int) pos[x + k][y - k].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x + k][y - k] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x + k][y - k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x + k][y - k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x + k][y - k]);
                                }
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            if (des_tag == 10 || pos[x + k][y - k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Up ray of the queen along column y.
                        for (int k = 1; k < 8; k++) {//up
                            if ((x - k) < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x - k][y] != null) {
                                des_tag = (int) pos[x - k][y].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x - k][y] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x - k][y] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x - k][y]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x - k][y]);
                                }
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            if (des_tag == 10 || pos[x - k][y] == null) {
                            } else {
                                break;
                            }
                        }
                        // Down ray. Example: a tag 18 queen at (0, 3) and the king at (2, 3):
                        // squares (1, 3), (3, 3) and onward are added, so the king cannot step to
                        // (3, 3).
                        for (int k = 1; k < 8; k++) {//down
                            if (x + k > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x + k][y] != null) {
                                des_tag = (int) pos[x + k][y].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x + k][y] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x + k][y] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x + k][y]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x + k][y]);
                                }
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            if (des_tag == 10 || pos[x + k][y] == null) {
                            } else {
                                break;
                            }
                        }
                        // Left ray of the queen along row x.
                        for (int k = 1; k < 8; k++) {//left
                            if ((y - k) < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x][y - k] != null) {
                                des_tag = (int) pos[x][y - k].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x][y - k] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x][y - k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x][y - k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x][y - k]);
                                }
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            if (des_tag == 10 || pos[x][y - k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Right ray of the queen along row x.
                        for (int k = 1; k < 8; k++) {//right
                            if ((y + k) > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x][y + k] != null) {
                                des_tag = (int) pos[x][y + k].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x][y + k] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x][y + k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x][y + k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x][y + k]);
                                }
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            if (des_tag == 10 || pos[x][y + k] == null) {
                            } else {
                                break;
                            }
                        }
                        break;
                    // The tag 20 king bars its eight neighbors when they are empty or hold its own
                    // side.
                    case 20://black king
                        for (int k = 0; k < king_x.length; k++) {
                            if (x + king_x[k] >= 0 && x + king_x[k] <= 7 && king_y[k] + y >= 0 && king_y[k] + y <= 7) {
                                int des_tag;
                                if (pos[x + king_x[k]][king_y[k] + y] != null) {
                                    des_tag = (int) pos[x + king_x[k]][king_y[k] + y].getTag();
                                } else {
                                    des_tag = 0;
                                }
                                if (pos[x + king_x[k]][king_y[k] + y] == null || des_tag > 10) {
                                    for (int z = 0; z < all_spots.size(); z++) {
                                        if (spots[x + king_x[k]][king_y[k] + y] == all_spots.get(z)) {
                                            break;
                                        } else if (z == all_spots.size() - 1) {
                                            all_spots.add(spots[x + king_x[k]][king_y[k] + y]);
                                            break;
                                        }
                                    }
                                    if (all_spots.size() == 0) {
                                        all_spots.add(spots[x + king_x[k]][king_y[k] + y]);
                                    }
                                }
                            }
                        }
                        break;
                    // Knight jumps, each on-board target judged on its own.
                    case 13://knight
                        for (int k = 0; k < knight_x.length; k++) {
                            if (x + knight_x[k] >= 0 && x + knight_x[k] <= 7 && knight_y[k] + y >= 0 && knight_y[k] + y <= 7) {
                                int des_tag;
                                if (pos[x + knight_x[k]][knight_y[k] + y] != null) {
                                    des_tag = (int) pos[x + knight_x[k]][knight_y[k] + y].getTag();
                                } else {
                                    des_tag = 0;
                                }
                                if (pos[x + knight_x[k]][knight_y[k] + y] == null || des_tag > 10) {
                                    for (int z = 0; z < all_spots.size(); z++) {
                                        if (spots[x + knight_x[k]][knight_y[k] + y] == all_spots.get(z)) {
                                            break;
                                        } else if (z == all_spots.size() - 1) {
                                            all_spots.add(spots[x + knight_x[k]][knight_y[k] + y]);
                                            break;
                                        }
                                    }
                                    if (all_spots.size() == 0) {
                                        all_spots.add(spots[x + knight_x[k]][knight_y[k] + y]);
                                    }
                                }
                            }
                        }
                        break;
                    // Bishop rays, with the queen's diagonal rules for this side.
                    case 14://bishop
                        for (int k = 1; k < 8; k++) {
                            if ((x - k) < 0) {
                                break;
                            } else if (y + k > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x - k][y + k] != null) {
                                des_tag = (int) pos[x - k][y + k].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x - k][y + k] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x - k][y + k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x - k][y + k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x - k][y + k]);
                                }
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            if (des_tag == 10 || pos[x - k][y + k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Down-right bishop ray.
                        for (int k = 1; k < 8; k++) {
                            if (x + k > 7) {
                                break;
                            } else if ((y + k) > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x + k][y + k] != null) {
                                des_tag = (int) pos[x + k][y + k].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x + k][y + k] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x + k][y + k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x + k][y + k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x + k][y + k]);
                                }
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            if (des_tag == 10 || pos[x + k][y + k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Up-left bishop ray.
                        for (int k = 1; k < 8; k++) {
                            if (x - k < 0) {
                                break;
                            } else if (y - k < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x - k][y - k] != null) {
                                des_tag = (int) pos[x - k][y - k].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x - k][y - k] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x - k][y - k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x - k][y - k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x - k][y - k]);
                                }
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            if (des_tag == 10 || pos[x - k][y - k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Down-left bishop ray.
                        for (int k = 1; k < 8; k++) {
                            if (x + k > 7) {
                                break;
                            } else if ((y - k) < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x + k][y - k] != null) {
                                des_tag = (int) pos[x + k][y - k].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x + k][y - k] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x + k][y - k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x + k][y - k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x + k][y - k]);
                                }
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            if (des_tag == 10 || pos[x + k][y - k] == null) {
                            } else {
                                break;
                            }
                        }
                        break;
                    // Rook rays, with the queen's straight-line rules for this side.
                    case 15://rook
                        for (int k = 1; k < 8; k++) {//up
                            if ((x - k) < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x - k][y] != null) {
                                des_tag = (int) pos[x - k][y].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x - k][y] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x - k][y] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x - k][y]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x - k][y]);
                                }
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            if (des_tag == 10 || pos[x - k][y] == null) {
                            } else {
                                break;
                            }
                        }
                        // Down rook ray.
                        for (int k = 1; k < 8; k++) {//down
                            if (x + k > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x + k][y] != null) {
                                des_tag = (int) pos[x + k][y].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x + k][y] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x + k][y] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x + k][y]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x + k][y]);
                                }
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            if (des_tag == 10 || pos[x + k][y] == null) {
                            } else {
                                break;
                            }
                        }
                        // Left rook ray.
                        for (int k = 1; k < 8; k++) {//left
                            if ((y - k) < 0) {
                                break;
                            }
                            int des_tag;
                            if (pos[x][y - k] != null) {
                                des_tag = (int) pos[x][y - k].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x][y - k] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x][y - k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x][y - k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x][y - k]);
                                }
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            if (des_tag == 10 || pos[x][y - k] == null) {
                            } else {
                                break;
                            }
                        }
                        // Right rook ray.
                        for (int k = 1; k < 8; k++) {//right
                            if ((y + k) > 7) {
                                break;
                            }
                            int des_tag;
                            if (pos[x][y + k] != null) {
                                des_tag = (int) pos[x][y + k].getTag();
                            } else {
                                des_tag = 0;
                            }
                            if (pos[x][y + k] == null || des_tag > 10) {
                                for (int z = 0; z < all_spots.size(); z++) {
                                    if (spots[x][y + k] == all_spots.get(z)) {
                                        break;
                                    } else if (z == all_spots.size() - 1) {
                                        all_spots.add(spots[x][y + k]);
                                        break;
                                    }
                                }
                                if (all_spots.size() == 0) {
                                    all_spots.add(spots[x][y + k]);
                                }
                                if (des_tag > 10) {
                                    break;
                                }
                            }
                            if (des_tag == 10 || pos[x][y + k] == null) {
                            } else {
                                break;
                            }
                        }
                        break;
                }
            }
            // Second phase for the tag 10 king; all_spots now holds the reach of black_set.
            int x = findx(king);
            int y = findy(king);
            // Counts barred directions out of eight, on the same rules as the other branch.
            int king_check_size = 0;
            for (int k = 0; k < king_x.length; k++) {
                // Lesson 5 ends the first time its king is tapped: the next button appears, the
                // text explains the rook-limited king, and star becomes 1. The king moves below
                // are still listed.
                if (lesson_num == 5){
                    next.setVisibility(View.VISIBLE);
                    text_des.setText("The king cannot move backwards or forwards because the enemy's rooks can also move to the king's position. As a result, the king can move left or right. Click the next lesson button to learn about checkmate.");
                    // Raising lesson_num to 6 makes this block run at most once per call, at k =
                    // 0, and sends later pawn taps in find to the lesson 6 rules.
                    lesson_num++;
                    star = 1;
                    onWindowFocusChanged(false);
                }
                // Neighbors are tested as in the other branch: off-board, listed in all_spots, or
                // blocked each add one.
                if (x + king_x[k] >= 0 && x + king_x[k] <= 7 && king_y[k] + y >= 0 && king_y[k] + y <= 7) {
                    boolean legal_moves = true;
                    if (pos[x + king_x[k]][king_y[k] + y] == null) {
                        for (int z = 0; z < all_spots.size(); z++) {
                            if (spots[x + king_x[k]][king_y[k] + y] == all_spots.get(z)) {
                                legal_moves = false;
                                break;
                            }
                        }
                        if (legal_moves) {
                            spots[x + king_x[k]][king_y[k] + y].setVisibility(View.VISIBLE);
                            spots[x + king_x[k]][king_y[k] + y].setOnClickListener(new LessonSpotClick(spots[x + king_x[k]][king_y[k] + y], chess_piece, boa));
                        } else {
                            king_check_size++;
                        }
                    }
                    if (pos[x + king_x[k]][king_y[k] + y] != null) {
                        int des_tag = (int) pos[x + king_x[k]][king_y[k] + y].getTag();
                        // Here any tag above 10 counts as capturable, tag 20 included; an
                        // undefended one turns yellow.
                        if (des_tag > 10) {
                            attacked.add(pos[x + king_x[k]][king_y[k] + y]);
                            legal_moves = true;
                            for (int z = 0; z < all_spots.size(); z++) {
                                if (spots[x + king_x[k]][king_y[k] + y] == all_spots.get(z)) {
                                    legal_moves = false;
                                    break;
                                }
                            }
                            if (legal_moves) {
                                pos[x + king_x[k]][king_y[k] + y].setBackgroundColor(Color.YELLOW);
                                // The listener receives red_set, the same list passed in the other
                                // branch.
                                pos[x + king_x[k]][king_y[k] + y].setOnClickListener(new Attack_remove(pos[x + king_x[k]][king_y[k] + y], chess_piece, boa, red_set));
                            } else {
                                king_check_size++;
                            }
                        } else {
                            king_check_size++;
                        }
                    }
                } else {
                    king_check_size++;
                }
            }
            // Checkmate for the tag 10 king needs isWhiteKingCheck, all eight directions barred,
            // and isInCheckMate left true by false_checkmate.
            if (isInCheckMate) {
                if (isWhiteKingCheck) {
                    if (king_check_size == 8) {
                        check_text.setText(" CheckMate Black Wins");
                    }
                }
            } else {
                isInCheckMate = true;//restore checkmate
            }
        }
    }

    /**
     * Returns the row of piece in pos, matched by identity. It returns 0 when piece is absent,
     * which reads the same as row 0.
     */
    public int findx(ImageButton piece) {
        // Called for each piece in findcheck and for each occupied square in confirm_check, and
        // each call scans the board from row 0.
        for (int i = 0; i < pos.length; i++) {
            for (int j = 0; j < pos[i].length; j++) {
                if (pos[i][j] == piece) {
                    return i;
                }
            }
        }
        return 0;
    }

    /**
     * Returns the column of piece in pos, matched by identity. It returns 0 when piece is
     * absent, which reads the same as column 0.
     */
    public int findy(ImageButton piece) {
        // Same scan as findx, returning the column of the first cell that holds piece.
        for (int i = 0; i < pos.length; i++) {
            for (int j = 0; j < pos[i].length; j++) {
                if (pos[i][j] == piece) {
                    return j;
                }
            }
        }
        return 0;
    }

    /**
     * Sets still_check when a piece reaches the other side's king along its move pattern: tags 1,
     * 3, 4, 5 and 8 the tag 20 king, tags 11, 13, 14, 15 and 18 the tag 10 king. Line moves stop at
     * the first occupied square, and kings have no case. still_check is only set here, never
     * cleared, so every caller clears it after reading.
     */
    public void confirm_check(int chess_piece_value) {
        // Scans the board as pos stands, so a trial move the caller has written into pos is taken
        // into account: the moved piece can block a ray, and the cell it left is open.
        for (int i = 0; i < pos.length; i++) {
            for (int j = 0; j < pos[i].length; j++) {
                int row = i;
                int col = j;
                if (pos[i][j] == null) {
                    continue;
                } else if (pos[i][j] == chess_piece) {
                    continue;
                }
                int tag = (int) pos[i][j].getTag();
                // x1 and y1 come from a fresh scan; they equal i and j as long as the button
                // appears only once in pos.
                int x1 = findx(pos[i][j]);
                int y1 = findy(pos[i][j]);
                switch (tag) {
                    // Tag 1 pawns reach the two diagonals one row up, and the column guards keep
                    // y1 - 1 and y1 + 1 on the board.
                    case 1:
                        if (y1 != 0) {
                            if (pos[x1 - 1][y1 - 1] != null) {
                                int des_tag = (int) pos[x1 - 1][y1 - 1].getTag();
                                if (des_tag == 20) {
                                    still_check = true;
                                }
                            }
                        }
                        if (y1 != 7) {
                            if (pos[x1 - 1][y1 + 1] != null) {
                                int des_tag = (int) pos[x1 - 1][y1 + 1].getTag();
                                if (des_tag == 20) {
                                    still_check = true;
                                }
                            }
                        }
                        break;
                    // Tag 11 pawns threaten the two forward diagonals toward row 7.
                    case 11:
                        if (y1 != 0) {
                            if (pos[x1 + 1][y1 - 1] != null) {
                                int des_tag = (int) pos[x1 + 1][y1 - 1].getTag();
                                if (des_tag == 10) {
                                    still_check = true;
                                }
                            }
                        }
                        if (y1 != 7) {
                            if (pos[x1 + 1][y1 + 1] != null) {
                                int des_tag = (int) pos[x1 + 1][y1 + 1].getTag();
                                if (des_tag == 10) {
                                    still_check = true;
                                }
                            }
                        }
                        break;
                    // Queens of both sides share one case; tag decides which king they threaten.
                    case 8:
                    case 18:
                        // Empty squares take the empty branch and the ray continues. The first
                        // piece ends the ray, and it raises still_check only if it is the right
                        // king.
                        for (int k = 1; k < 8; k++) {
                            if ((x1 - k) < 0) {
                                break;
                            } else if (y1 + k > 7) {
                                break;
                            } else if (pos[x1 - k][y1 + k] == null) {
                            } else if (pos[x1 - k][y1 + k] != null) {
                                int des_tag = (int) pos[x1 - k][y1 + k].getTag();
                                // tag < 10 makes the tag 20 king the target; tag > 10 makes it the
                                // tag 10 king.
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                // Any piece, king or not, ends the ray, so a blocker shields the
                                // king behind it.
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {
                            if (x1 + k > 7) {
                                break;
                            } else if ((y1 - k) < 0) {
                                break;
                            } else if (pos[x1 + k][y1 - k] == null) {
                            } else if (pos[x1 + k][y1 - k] != null) {
                                int des_tag = (int) pos[x1 + k][y1 - k].getTag();
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {
                            if (x1 + k > 7) {
                                break;
                            } else if ((y1 + k) > 7) {
                                break;
                            } else if (pos[x1 + k][y1 + k] == null) {
                            } else if (pos[x1 + k][y1 + k] != null) {
                                int des_tag = (int) pos[x1 + k][y1 + k].getTag();
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {
                            if (x1 - k < 0) {
                                break;
                            } else if (y1 - k < 0) {
                                break;
                            } else if (pos[x1 - k][y1 - k] == null) {
                            } else if (pos[x1 - k][y1 - k] != null) {
                                int des_tag = (int) pos[x1 - k][y1 - k].getTag();
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                break;
                            }
                        }
                        // The up ray is limited to k <= x1, so x1 - k stays at 0 or above.
                        for (int k = 1; k <= x1; k++) {//up
                            if (x1 - k < 0) {
                                break;
                            } else if (pos[x1 - k][y1] == null) {
                            } else if (pos[x1 - k][y1] != null) {
                                int des_tag = (int) pos[x1 - k][y1].getTag();
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {//left
                            if ((y1 - k) < 0) {
                                break;
                            } else if (pos[x1][y1 - k] == null) {
                            } else if (pos[x1][y1 - k] != null) {
                                int des_tag = (int) pos[x1][y1 - k].getTag();
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {//right
                            if ((y1 + k) > 7) {
                                break;
                            } else if (pos[x1][y1 + k] == null) {
                            } else if (pos[x1][y1 + k] != null) {
                                int des_tag = (int) pos[x1][y1 + k].getTag();
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {//down
                            if (x1 + k > 7) {
                                break;
                            } else if (pos[x1 + k][y1] == null) {
                            } else if (pos[x1 + k][y1] != null) {
                                int des_tag = (int) pos[x1 + k][y1].getTag();
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                break;
                            }
                        }
                        break;
                    // Knights use row and col, the loop indices, instead of x1 and y1; both name
                    // the same cell.
                    case 3:
                    case 13:
                        int[] knight_x = {2, 1, -1, -2, -2, -1, 1, 2};
                        int[] knight_y = {1, 2, 2, 1, -1, -2, -2, -1};

                        for (int i1 = 0; i1 < knight_x.length; i1++) {
                            if (knight_x[i1] + row >= 0 && knight_x[i1] + row <= 7 && knight_y[i1] + col >= 0 && knight_y[i1] + col <= 7) {
                                if (pos[row + knight_x[i1]][col + knight_y[i1]] != null) {
                                    int des_tag = (int) pos[row + knight_x[i1]][col + knight_y[i1]].getTag();
                                    if (tag == 3) {
                                        if (des_tag == 20) {
                                            still_check = true;
                                        }
                                    }
                                    if (tag == 13) {
                                        if (des_tag == 10) {
                                            still_check = true;
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    // Bishop rays with the first-piece rule. Example: a tag 14 bishop at (1, 1)
                    // with (2, 2) and (3, 3) empty and the tag 10 king at (4, 4) is found on the
                    // down-right ray at k = 3.
                    case 4:
                    case 14:
                        for (int k = 1; k < 8; k++) {
                            if ((x1 - k) < 0) {
                                break;
                            } else if (y1 + k > 7) {
                                break;
                            } else if (pos[x1 - k][y1 + k] == null) {
                            } else if (pos[x1 - k][y1 + k] != null) {
                                int des_tag = (int) pos[x1 - k][y1 + k].getTag();
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {
                            if (x1 + k > 7) {
                                break;
                            } else if ((y1 - k) < 0) {
                                break;
                            } else if (pos[x1 + k][y1 - k] == null) {
                            } else if (pos[x1 + k][y1 - k] != null) {
                                int des_tag = (int) pos[x1 + k][y1 - k].getTag();
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {
                            if (x1 + k > 7) {
                                break;
                            } else if ((y1 + k) > 7) {
                                break;
                            } else if (pos[x1 + k][y1 + k] == null) {
                            } else if (pos[x1 + k][y1 + k] != null) {
                                int des_tag = (int) pos[x1 + k][y1 + k].getTag();
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {
                            if (x1 - k < 0) {
                                break;
                            } else if (y1 - k < 0) {
                                break;
                            } else if (pos[x1 - k][y1 - k] == null) {
                            } else if (pos[x1 - k][y1 - k] != null) {
                                int des_tag = (int) pos[x1 - k][y1 - k].getTag();
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                break;
                            }
                        }
                        //diagonal rules of bishop
                        break;
                    // Rook rays. Example: a tag 5 rook at (7, 4) with (6, 4) through (1, 4) empty
                    // and the tag 20 king at (0, 4) raises still_check on the up ray at k = 7.
                    case 5:
                    case 15:
                        for (int k = 1; k <= x1; k++) {//up
                            if (x1 - k < 0) {
                                break;
                            } else if (pos[x1 - k][y1] == null) {
                            } else if (pos[x1 - k][y1] != null) {
                                int des_tag = (int) pos[x1 - k][y1].getTag();
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {//left
                            if ((y1 - k) < 0) {
                                break;
                            } else if (pos[x1][y1 - k] == null) {
                            } else if (pos[x1][y1 - k] != null) {
                                int des_tag = (int) pos[x1][y1 - k].getTag();
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {//right
                            if ((y1 + k) > 7) {
                                break;
                            } else if (pos[x1][y1 + k] == null) {
                            } else if (pos[x1][y1 + k] != null) {
                                int des_tag = (int) pos[x1][y1 + k].getTag();
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                break;
                            }
                        }
                        for (int k = 1; k < 8; k++) {//down
                            if (x1 + k > 7) {
                                break;
                            } else if (pos[x1 + k][y1] == null) {
                            } else if (pos[x1 + k][y1] != null) {
                                int des_tag = (int) pos[x1 + k][y1].getTag();
                                if (tag < 10) {
                                    if (des_tag == 20) {
                                        still_check = true;
                                    }
                                }
                                if (tag > 10) {
                                    if (des_tag == 10) {
                                        still_check = true;
                                    }
                                }
                                break;
                            }
                        }
                        //vertical and horizontal rules of rook
                        break;

                }
            }
        }
    }

    /**
     * Lists moves for chess_piece after which confirm_check finds no king reached, and offers
     * attacking_piece as the only capture. For each empty target, the piece is written there, its
     * old cell emptied, confirm_check run, and both cells put back whatever the result, so pos is
     * unchanged when attack() returns. Captures of attacking_piece are offered without such a
     * trial.
     */
    public void attack(){
        for (int i = 0;i < pos.length; i++){
            for (int j = 0; j < pos[i].length; j++){
                // The piece is found by identity; row and col are where each trial moves it from
                // and back to.
                if (pos[i][j] == chess_piece) {
                    int row = i;
                    int col = j;
                    int tag = (int) pos[i][j].getTag();
                    switch (tag){
                        // Tag 1 pawn: a one-step, the two-step from row 6, and diagonal captures
                        // of attacking_piece.
                        case 1:
                            // Trial of the one-step. Example: a pawn at (6, 4) is tried on (5, 4);
                            // if a tag 15 rook then reaches the tag 10 king through the emptied
                            // (6, 4), the spot stays hidden.
                            if (pos[row - 1][col] == null) {
                                pos[row - 1][col] = chess_piece;
                                pos[row][col] = null;
                                confirm_check(tag);
                                // Both outcomes write the two cells back; only the outcome with no
                                // king reached also shows the spot.
                                if (still_check) {
                                    pos[row - 1][col] = null;
                                    pos[row][col] = chess_piece;
                                }
                                if (!still_check) {
                                    pos[row - 1][col] = null;
                                    pos[row][col] = chess_piece;
                                    spots[row - 1][col].setVisibility(View.VISIBLE);
                                    spots[row - 1][col].setOnClickListener(new LessonSpotClick(spots[row - 1][col], chess_piece, boa));
                                }
                                // Reset because confirm_check never clears still_check.
                                still_check = false;
                            }
                            // Row 6 is the start row of tag 1 pawns; the two-square target is row
                            // 4, reached only over an empty square.
                            if (row == 6){
                                // The two-step needs both cells ahead empty, and the trial puts
                                // the pawn straight onto row 4.
                                if (pos[row - 2][col] == null && pos[row - 1][col] == null){
                                    pos[row - 2][col] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row - 2][col] = null;
                                        pos[row][col] = chess_piece;
                                    }
                                    if (!still_check) {
                                        pos[row - 2][col] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row - 2][col].setVisibility(View.VISIBLE);
                                        spots[row - 2][col].setOnClickListener(new LessonSpotClick(spots[row - 2][col],chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                            }
                            // Only the piece giving check may be taken, so other capturable pieces
                            // on the diagonals are not offered. With attacking_piece null, the
                            // whole test is skipped.
                            if (attacking_piece != null) {
                                if (col != 0) {
                                    if (pos[row - 1][col - 1] == attacking_piece) {
                                        pos[row - 1][col - 1].setBackgroundColor(Color.YELLOW);
                                        pos[row - 1][col - 1].setOnClickListener(new Lesson_attack(pos[row - 1][col - 1], chess_piece, boa));
                                        attacked.add(pos[row - 1][col - 1]);
                                    }
                                }
                                if (col != 7) {
                                    if (pos[row - 1][col + 1] == attacking_piece) {
                                        pos[row - 1][col + 1].setBackgroundColor(Color.YELLOW);
                                        pos[row - 1][col + 1].setOnClickListener(new Lesson_attack(pos[row - 1][col + 1], chess_piece, boa));
                                        attacked.add(pos[row - 1][col + 1]);
                                    }
                                }
                            }
                            break;
                        // Tag 11 pawn: the same three parts, moving down the board (row + 1).
                        case 11:
                            if (pos[row + 1][col] == null) {
                                pos[row + 1][col] = chess_piece;
                                pos[row][col] = null;
                                confirm_check(tag);
                                if (still_check) {
                                    pos[row + 1][col] = null;
                                    pos[row][col] = chess_piece;
                                }
                                if (!still_check) {
                                    pos[row + 1][col] = null;
                                    pos[row][col] = chess_piece;
                                    spots[row + 1][col].setVisibility(View.VISIBLE);
                                    spots[row + 1][col].setOnClickListener(new LessonSpotClick(spots[row + 1][col], chess_piece, boa));
                                }
                                still_check = false;
                            }
                            // Row 1 is the start row of tag 11 pawns; the two-square target is row
                            // 3, reached only over an empty square.
                            if (row == 1){
                                // The trial puts the pawn straight onto row 3, over an empty row
                                // 2.
                                if (pos[row + 2][col] == null && pos[row + 1][col] == null){
                                    pos[row + 2][col] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row + 2][col] = null;
                                        pos[row][col] = chess_piece;
                                    }
                                    if (!still_check) {
                                        pos[row + 2][col] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row + 2][col].setVisibility(View.VISIBLE);
                                        spots[row + 2][col].setOnClickListener(new LessonSpotClick(spots[row + 2][col], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                            }
                            // Diagonal captures down the board, again only of attacking_piece.
                            if (attacking_piece != null) {
                                if (col != 0) {
                                    if (pos[row + 1][col - 1] == attacking_piece) {
                                        pos[row + 1][col - 1].setBackgroundColor(Color.YELLOW);
                                        pos[row + 1][col - 1].setOnClickListener(new Lesson_attack(pos[row + 1][col - 1], chess_piece, boa));
                                        attacked.add(pos[row + 1][col - 1]);
                                    }
                                }
                                if (col != 7) {
                                    if (pos[row + 1][col + 1] == attacking_piece) {
                                        pos[row + 1][col + 1].setBackgroundColor(Color.YELLOW);
                                        pos[row + 1][col + 1].setOnClickListener(new Lesson_attack(pos[row + 1][col + 1], chess_piece, boa));
                                        attacked.add(pos[row + 1][col + 1]);
                                    }
                                }
                            }
                            break;
                        // Knights of either side. Each on-board empty jump is tried, and a jump
                        // onto attacking_piece is offered as a capture without a trial.
                        case 3:
                        case 13:
                            int[] x_increment_knight = {2, 1, -1, -2, -2, -1, 1, 2};
                            int[] y_increment_knight = {1, 2, 2, 1, -1, -2, -2, -1};

                            for (int k = 0; k < x_increment_knight.length; k++) {
                                if (x_increment_knight[k] + row >= 0 && x_increment_knight[k] + row <= 7 && y_increment_knight[k] + col >= 0 && y_increment_knight[k] + col <= 7) {
                                    // Occupied targets skip the trial; among them, only
                                    // attacking_piece can be marked below.
                                    if (pos[row + x_increment_knight[k]][col + y_increment_knight[k]] == null) {
                                            pos[row + x_increment_knight[k]][col + y_increment_knight[k]] = chess_piece;
                                            pos[row][col] = null;
                                            confirm_check(tag);
                                            if (still_check) {
                                                pos[row + x_increment_knight[k]][col + y_increment_knight[k]] = null;
                                                pos[row][col] = chess_piece;
                                            }
                                            if (!still_check) {
                                                pos[row + x_increment_knight[k]][col + y_increment_knight[k]] = null;
                                                pos[row][col] = chess_piece;
                                                spots[row + x_increment_knight[k]][col + y_increment_knight[k]].setVisibility(View.VISIBLE);
                                                spots[row + x_increment_knight[k]][col + y_increment_knight[k]].setOnClickListener(new LessonSpotClick(spots[row + x_increment_knight[k]][col + y_increment_knight[k]], chess_piece, boa));
                                            }
                                            still_check = false;
                                    }
                                    // A jump target that is attacking_piece turns yellow, gets a
                                    // Lesson_attack listener for this knight, and is added to
                                    // attacked.
                                    if (attacking_piece != null) {
                                        if (pos[row + x_increment_knight[k]][col + y_increment_knight[k]] == attacking_piece) {
                                            pos[row + x_increment_knight[k]][col + y_increment_knight[k]].setBackgroundColor(Color.YELLOW);
                                            pos[row + x_increment_knight[k]][col + y_increment_knight[k]].setOnClickListener(new Lesson_attack(pos[row + x_increment_knight[k]][col + y_increment_knight[k]], chess_piece, boa));
                                            attacked.add(pos[row + x_increment_knight[k]][col + y_increment_knight[k]]);
                                        }
                                    }
                                }
                            }
                            break;
                        case 4:
                        case 14: {
                            // each diagonal marks the attacker at most once
                            int found_up_right = 0;
                            // Up-right ray: each empty square is tried in turn. Example: a bishop
                            // at (6, 1) tries (5, 2), (4, 3) and so on, and marks attacking_piece
                            // if the ray reaches it first.
                            for (int k = 1; k < 8; k++){
                                if ((row - k) < 0){
                                    break;
                                }
                                else if (col + k > 7){
                                    break;
                                }
                                else if (pos[row - k][col + k] == null){
                                    pos[row - k][col + k] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row - k][col + k] = null;
                                        pos[row][col] = chess_piece;}
                                    if (!still_check) {
                                        pos[row - k][col + k] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row - k][col + k].setVisibility(View.VISIBLE);
                                        spots[row - k][col + k].setOnClickListener(new LessonSpotClick(spots[row - k][col + k], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                                // The capture mark and the stop at the first occupied square both
                                // sit inside this null test.
                                if (attacking_piece != null) {
                                    if (found_up_right == 0 && pos[row - k][col + k] == attacking_piece) {
                                        pos[row - k][col + k].setBackgroundColor(Color.YELLOW);
                                        pos[row - k][col + k].setOnClickListener(new Lesson_attack(pos[row - k][col + k], chess_piece, boa));
                                        attacked.add(pos[row - k][col + k]);
                                        found_up_right++;
                                    }
                                    if (pos[row - k][col + k] != null) {
                                        break;
                                    }
                                }
                            }
                            // Down-left ray, with the same trial and mark steps.
                            int found_down_left = 0;
                            for (int k = 1; k < 8; k++){
                                if (row + k > 7){
                                    break;
                                }
                                else if (col - k < 0){
                                    break;
                                }
                                else if (pos[row + k][col - k] == null){
                                    pos[row + k][col - k] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row + k][col - k] = null;
                                        pos[row][col] = chess_piece;}
                                    if (!still_check) {
                                        pos[row + k][col - k] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row + k][col - k].setVisibility(View.VISIBLE);
                                        spots[row + k][col - k].setOnClickListener(new LessonSpotClick(spots[row + k][col - k], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                                if (attacking_piece != null) {
                                    if (found_down_left == 0 && pos[row + k][col - k] == attacking_piece) {
                                        pos[row + k][col - k].setBackgroundColor(Color.YELLOW);
                                        pos[row + k][col - k].setOnClickListener(new Lesson_attack(pos[row + k][col - k], chess_piece, boa));
                                        attacked.add(pos[row + k][col - k]);
                                        found_down_left++;
                                    }
                                    if (pos[row + k][col - k] != null) {
                                        break;
                                    }
                                }
                            }
                            // Down-right ray, with the same trial and mark steps.
                            int found_down_right = 0;
                            for (int k = 1; k < 8; k++){
                                if (row + k > 7){
                                    break;
                                }
                                else if (col + k > 7){
                                    break;
                                }
                                else if (pos[row + k][col + k] == null){
                                    pos[row + k][col + k] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row + k][col + k] = null;
                                        pos[row][col] = chess_piece; }
                                    if (!still_check) {
                                        pos[row + k][col + k] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row + k][col + k].setVisibility(View.VISIBLE);
                                        spots[row + k][col + k].setOnClickListener(new LessonSpotClick(spots[row + k][col + k], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                                if (attacking_piece != null) {
                                    if (found_down_right == 0 && pos[row + k][col + k] == attacking_piece) {
                                        pos[row + k][col + k].setBackgroundColor(Color.YELLOW);
                                        pos[row + k][col + k].setOnClickListener(new Lesson_attack(pos[row + k][col + k], chess_piece, boa));
                                        attacked.add(pos[row + k][col + k]);
                                        found_down_right++;
                                    }
                                    if (pos[row + k][col + k] != null) {
                                        break;
                                    }
                                }
                            }
                            // Up-left ray, with the same trial and mark steps.
                            int found_up_left = 0;
                            for (int k = 1; k < 8; k++){
                                if (row - k < 0){
                                    break;
                                }
                                else if (col - k < 0){
                                    break;
                                }
                                else if (pos[row - k][col - k] == null){
                                    pos[row - k][col - k] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row - k][col - k] = null;
                                        pos[row][col] = chess_piece; }
                                    if (!still_check) {
                                        pos[row - k][col - k] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row - k][col - k].setVisibility(View.VISIBLE);
                                        spots[row - k][col - k].setOnClickListener(new LessonSpotClick(spots[row - k][col - k], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                                if (attacking_piece != null) {
                                    if (found_up_left == 0 && pos[row - k][col - k] == attacking_piece) {
                                        pos[row - k][col - k].setBackgroundColor(Color.YELLOW);
                                        pos[row - k][col - k].setOnClickListener(new Lesson_attack(pos[row - k][col - k], chess_piece, boa));
                                        attacked.add(pos[row - k][col - k]);
                                        found_up_left++;
                                    }
                                    if (pos[row - k][col - k] != null) {
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        // Rooks of either side: four straight rays. Each empty square is tried,
                        // attacking_piece is marked, and the ray stops at the first piece.
                        case 5:
                        case 15:
                            // The up ray runs k = 1 to row, so row - k stays on the board.
                            for (int k = 1; k <= row; k++){
                                if ((row - k) < 0){
                                    break;
                                }
                                else if (pos[row - k][col] == null){
                                    pos[row - k][col] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row - k][col] = null;
                                        pos[row][col] = chess_piece; }
                                    if (!still_check) {
                                        pos[row - k][col] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row - k][col].setVisibility(View.VISIBLE);
                                        spots[row - k][col].setOnClickListener(new LessonSpotClick(spots[row - k][col], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                                // The break right after marking means a rook ray marks the
                                // attacker at most once, with no counter needed.
                                if (attacking_piece != null){
                                    if (pos[row - k][col] == attacking_piece){
                                        pos[row - k][col].setBackgroundColor(Color.YELLOW);
                                        pos[row - k][col].setOnClickListener(new Lesson_attack(pos[row - k][col], chess_piece, boa));
                                        attacked.add(pos[row - k][col]);
                                        break;
                                    }
                                    if (pos[row - k][col] != null){
                                        break;
                                    }
                                }
                            }

                            // Left ray. Example: a rook at (2, 5) tries (2, 4) and (2, 3), then
                            // marks the attacker if it stands at (2, 2).
                            for (int k = 1; k < 8; k++){//left
                                if (col - k < 0){
                                    break;
                                }
                                else if (pos[row][col - k] == null){
                                    pos[row][col - k] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row][col - k] = null;
                                        pos[row][col] = chess_piece; }
                                    if (!still_check) {
                                        pos[row][col - k] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row][col - k].setVisibility(View.VISIBLE);
                                        spots[row][col - k].setOnClickListener(new LessonSpotClick(spots[row][col - k], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                                if (attacking_piece != null) {
                                    if (pos[row][col - k] == attacking_piece) {
                                        pos[row][col - k].setBackgroundColor(Color.YELLOW);
                                        pos[row][col - k].setOnClickListener(new Lesson_attack(pos[row][col - k], chess_piece, boa));
                                        attacked.add(pos[row][col - k]);
                                        break;
                                    }
                                    if (pos[row][col - k] != null) {
                                        break;
                                    }
                                }
                            }
                            // Right ray, with the same trial and mark steps.
                            for (int k = 1; k < 8; k++){//right
                                if (col + k > 7){
                                    break;
                                }
                                else if (pos[row][col + k] == null){
                                    pos[row][col + k] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row][col + k] = null;
                                        pos[row][col] = chess_piece;}
                                    if (!still_check) {
                                        pos[row][col + k] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row][col + k].setVisibility(View.VISIBLE);
                                        spots[row][col + k].setOnClickListener(new LessonSpotClick(spots[row][col + k], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                                if (attacking_piece != null) {
                                    if (pos[row][col + k] == attacking_piece) {
                                        pos[row][col + k].setBackgroundColor(Color.YELLOW);
                                        pos[row][col + k].setOnClickListener(new Lesson_attack(pos[row][col + k], chess_piece, boa));
                                        attacked.add(pos[row][col + k]);
                                        break;
                                    }
                                    if (pos[row][col + k] != null) {
                                        break;
                                    }
                                }
                            }
                            // Down ray, with the same trial and mark steps.
                            for (int k = 1; k < 8; k++){//down
                                if (row + k > 7){
                                    break;
                                }
                                else if (pos[row + k][col] == null){
                                    pos[row + k][col] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row + k][col] = null;
                                        pos[row][col] = chess_piece; }
                                    if (!still_check) {
                                        pos[row + k][col] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row + k][col].setVisibility(View.VISIBLE);
                                        spots[row + k][col].setOnClickListener(new LessonSpotClick(spots[row + k][col], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                                if (attacking_piece != null) {
                                    if (pos[row + k][col] == attacking_piece) {
                                        pos[row + k][col].setBackgroundColor(Color.YELLOW);
                                        pos[row + k][col].setOnClickListener(new Lesson_attack(pos[row + k][col], chess_piece, boa));
                                        attacked.add(pos[row + k][col]);
                                        break;
                                    }
                                    if (pos[row + k][col] != null) {
                                        break;
                                    }
                                }
                            }
                            break;
                        case 8:
                        case 18: {
                            // queen: straight lines first, then diagonals
                            for (int k = 1; k <= row; k++){
                                // The queen's straight rays. Example: from (4, 4) the up ray tries
                                // (3, 4), (2, 4), (1, 4) and (0, 4) until a piece stops it.
                                if ((row - k) < 0){
                                    break;
                                }
                                else if (pos[row - k][col] == null){
                                    pos[row - k][col] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row - k][col] = null;
                                        pos[row][col] = chess_piece; }
                                    if (!still_check) {
                                        pos[row - k][col] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row - k][col].setVisibility(View.VISIBLE);
                                        spots[row - k][col].setOnClickListener(new LessonSpotClick(spots[row - k][col], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                                // The attacker found on a straight ray is marked, and the ray ends
                                // at once.
                                if (attacking_piece != null){
                                    if (pos[row - k][col] == attacking_piece){
                                        pos[row - k][col].setBackgroundColor(Color.YELLOW);
                                        pos[row - k][col].setOnClickListener(new Lesson_attack(pos[row - k][col], chess_piece, boa));
                                        attacked.add(pos[row - k][col]);
                                        break;
                                    }
                                    if (pos[row - k][col] != null){
                                        break;
                                    }
                                }
                            }

                            // Left ray of the queen, with the rook's trial and mark steps.
                            for (int k = 1; k < 8; k++){//left
                                if (col - k < 0){
                                    break;
                                }
                                else if (pos[row][col - k] == null){
                                    pos[row][col - k] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row][col - k] = null;
                                        pos[row][col] = chess_piece; }
                                    if (!still_check) {
                                        pos[row][col - k] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row][col - k].setVisibility(View.VISIBLE);
                                        spots[row][col - k].setOnClickListener(new LessonSpotClick(spots[row][col - k], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                                if (attacking_piece != null) {
                                    if (pos[row][col - k] == attacking_piece) {
                                        pos[row][col - k].setBackgroundColor(Color.YELLOW);
                                        pos[row][col - k].setOnClickListener(new Lesson_attack(pos[row][col - k], chess_piece, boa));
                                        attacked.add(pos[row][col - k]);
                                        break;
                                    }
                                    if (pos[row][col - k] != null) {
                                        break;
                                    }
                                }
                            }
                            // Right ray of the queen.
                            for (int k = 1; k < 8; k++){//right
                                if (col + k > 7){
                                    break;
                                }
                                else if (pos[row][col + k] == null){
                                    pos[row][col + k] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row][col + k] = null;
                                        pos[row][col] = chess_piece;}
                                    if (!still_check) {
                                        pos[row][col + k] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row][col + k].setVisibility(View.VISIBLE);
                                        spots[row][col + k].setOnClickListener(new LessonSpotClick(spots[row][col + k], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                                if (attacking_piece != null) {
                                    if (pos[row][col + k] == attacking_piece) {
                                        pos[row][col + k].setBackgroundColor(Color.YELLOW);
                                        pos[row][col + k].setOnClickListener(new Lesson_attack(pos[row][col + k], chess_piece, boa));
                                        attacked.add(pos[row][col + k]);
                                        break;
                                    }
                                    if (pos[row][col + k] != null) {
                                        break;
                                    }
                                }
                            }
                            // Down ray of the queen.
                            for (int k = 1; k < 8; k++){//down
                                if (row + k > 7){
                                    break;
                                }
                                else if (pos[row + k][col] == null){
                                    pos[row + k][col] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row + k][col] = null;
                                        pos[row][col] = chess_piece;}
                                    if (!still_check) {
                                        pos[row + k][col] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row + k][col].setVisibility(View.VISIBLE);
                                        spots[row + k][col].setOnClickListener(new LessonSpotClick(spots[row + k][col], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                                if (attacking_piece != null) {
                                    if (pos[row + k][col] == attacking_piece) {
                                        pos[row + k][col].setBackgroundColor(Color.YELLOW);
                                        pos[row + k][col].setOnClickListener(new Lesson_attack(pos[row + k][col], chess_piece, boa));
                                        attacked.add(pos[row + k][col]);
                                        break;
                                    }
                                    if (pos[row + k][col] != null) {
                                        break;
                                    }
                                }
                            }
                            // The queen's diagonals follow, with the bishop's counters for
                            // marking.
                            int found_up_right = 0;
                            for (int k = 1; k < 8; k++){
                                if ((row - k) < 0){
                                    break;
                                }
                                else if (col + k > 7){
                                    break;
                                }
                                else if (pos[row - k][col + k] == null){
                                    pos[row - k][col + k] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row - k][col + k] = null;
                                        pos[row][col] = chess_piece; }
                                    if (!still_check) {
                                        pos[row - k][col + k] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row - k][col + k].setVisibility(View.VISIBLE);
                                        spots[row - k][col + k].setOnClickListener(new LessonSpotClick(spots[row - k][col + k], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                                if (attacking_piece != null) {
                                    if (found_up_right == 0 && pos[row - k][col + k] == attacking_piece) {
                                        pos[row - k][col + k].setBackgroundColor(Color.YELLOW);
                                        pos[row - k][col + k].setOnClickListener(new Lesson_attack(pos[row - k][col + k], chess_piece, boa));
                                        attacked.add(pos[row - k][col + k]);
                                        found_up_right++;
                                    }
                                    if (pos[row - k][col + k] != null) {
                                        break;
                                    }
                                }
                            }
                            // Down-left diagonal of the queen.
                            int found_down_left = 0;
                            for (int k = 1; k < 8; k++){
                                if (row + k > 7){
                                    break;
                                }
                                else if (col - k < 0){
                                    break;
                                }
                                else if (pos[row + k][col - k] == null){
                                    pos[row + k][col - k] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row + k][col - k] = null;
                                        pos[row][col] = chess_piece;}
                                    if (!still_check) {
                                        pos[row + k][col - k] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row + k][col - k].setVisibility(View.VISIBLE);
                                        spots[row + k][col - k].setOnClickListener(new LessonSpotClick(spots[row + k][col - k], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                                if (attacking_piece != null) {
                                    if (found_down_left == 0 && pos[row + k][col - k] == attacking_piece) {
                                        pos[row + k][col - k].setBackgroundColor(Color.YELLOW);
                                        pos[row + k][col - k].setOnClickListener(new Lesson_attack(pos[row + k][col - k], chess_piece, boa));
                                        attacked.add(pos[row + k][col - k]);
                                        found_down_left++;
                                    }
                                    if (pos[row + k][col - k] != null) {
                                        break;
                                    }
                                }
                            }
                            // Down-right diagonal of the queen.
                            int found_down_right = 0;
                            for (int k = 1; k < 8; k++){
                                if (row + k > 7){
                                    break;
                                }
                                else if (col + k > 7){
                                    break;
                                }
                                else if (pos[row + k][col + k] == null){
                                    pos[row + k][col + k] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    if (still_check){
                                        pos[row + k][col + k] = null;
                                        pos[row][col] = chess_piece; }
                                    if (!still_check) {
                                        pos[row + k][col + k] = null;
                                        pos[row][col] = chess_piece;
                                        spots[row + k][col + k].setVisibility(View.VISIBLE);
                                        spots[row + k][col + k].setOnClickListener(new LessonSpotClick(spots[row + k][col + k], chess_piece, boa));
                                    }
                                    still_check = false;
                                }
                                if (attacking_piece != null) {
                                    if (found_down_right == 0 && pos[row + k][col + k] == attacking_piece) {
                                        pos[row + k][col + k].setBackgroundColor(Color.YELLOW);
                                        pos[row + k][col + k].setOnClickListener(new Lesson_attack(pos[row + k][col + k], chess_piece, boa));
                                        attacked.add(pos[row + k][col + k]);
                                        found_down_right++;
                                    }
                                    if (pos[row + k][col + k] != null) {
                                        break;
                                    }
                                }
                            }
                            // Up-left diagonal of the queen, the last ray tried.
                            int found_up_left = 0;
                            for (int k = 1; k < 8; k++){
                                if (row - k < 0){
                                    break;
                                }
                                else if (col - k < 0){
                                    break;
                                }
                                else if (pos[row - k][col - k] == null){
                                    pos[row - k][col - k] = chess_piece;
                                    pos[row][col] = null;
                                    confirm_check(tag);
                                    // Same restore as the other rays, written on one line.
                                    if (still_check){pos[row - k][col - k] = null;
                                        pos[row][col] = chess_piece; }
                                    if (!still_check){
                                    pos[row - k][col - k] = null;
                                    pos[row][col] = chess_piece;
                                    spots[row - k][col - k].setVisibility(View.VISIBLE);
                                    spots[row - k][col - k].setOnClickListener(new LessonSpotClick(spots[row - k][col - k], chess_piece, boa));}
                                    still_check = false;
                                }
                                if (attacking_piece != null) {
                                    if (found_up_left == 0 && pos[row - k][col - k] == attacking_piece) {
                                        pos[row - k][col - k].setBackgroundColor(Color.YELLOW);
                                        pos[row - k][col - k].setOnClickListener(new Lesson_attack(pos[row - k][col - k], chess_piece, boa));
                                        attacked.add(pos[row - k][col - k]);
                                        found_up_left++;
                                    }
                                    if (pos[row - k][col - k] != null) {
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                    }
                }
            }
        }
    }
}
